/*
 * Centers an element horizontally in its parent and places its top edge 13dp below the reference's
 * bottom edge. Its vertical position follows the reference whenever the reference moves.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRef13(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            top.linkTo(reference.bottom, margin = 13.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
