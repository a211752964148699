/*
 * Centers an element horizontally in its parent and vertically with bias 0.4, so 100dp of spare
 * height puts 40dp above it and 60dp below.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope

object CenterInParentVertically : Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) = with(constrainScope) {
        centerHorizontallyTo(parent)
        centerVerticallyTo(parent, bias = 0.4f)
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
