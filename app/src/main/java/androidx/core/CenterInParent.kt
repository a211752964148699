/*
 * Constraint block that centers an element in its parent on both axes, for use wherever a
 * ConstrainScope lambda is expected.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope

object CenterInParent : Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) = with(constrainScope) {
        centerHorizontallyTo(parent)
        centerVerticallyTo(parent)
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
