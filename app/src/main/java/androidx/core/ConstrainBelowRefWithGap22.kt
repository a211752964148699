/*
 * Centers an element horizontally in its parent with its top edge 22dp below the reference's
 * bottom edge, so the two stack vertically with a fixed gap.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRefWithGap22(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            top.linkTo(reference.bottom, margin = 22.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
