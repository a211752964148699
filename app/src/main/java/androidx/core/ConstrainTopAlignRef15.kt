/*
 * Centers an element horizontally in its parent and puts its top edge 15dp below the reference's
 * top edge. A reference top at 100dp puts the element's top at 115dp.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTopAlignRef15(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            top.linkTo(reference.top, margin = 15.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
