/*
 * Centers an element horizontally in its parent and hangs it 54dp below the reference. If the
 * reference's bottom edge is at 200dp, the element's top edge lands at 254dp.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRef54(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            top.linkTo(reference.bottom, margin = 54.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
