/*
 * Centers an element horizontally in its parent and stacks it above the given reference, with a
 * 14dp gap between its bottom edge and the reference's top edge.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAboveRefTop14(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(reference.top, margin = 14.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
