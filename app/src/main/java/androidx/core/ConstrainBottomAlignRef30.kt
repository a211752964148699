/*
 * Centers an element horizontally in its parent and aligns its bottom edge with the reference's
 * bottom edge, raised by 30dp. A reference bottom at 300dp puts the element's bottom at 270dp.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomAlignRef30(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(reference.bottom, margin = 30.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
