/*
 * Constraint block that centers an element horizontally in its parent and puts its bottom edge
 * 12dp above the top edge of the given reference.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The element's height is set by its own content, because only its bottom edge is tied to the
 * reference.
 */
class ConstrainAboveRef12(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            bottom.linkTo(reference.top, margin = 12.dp)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
