/*
 * Builds a ConstraintLayout constraint block that places an item between one reference's bottom
 * edge and the parent's bottom, then centres it horizontally.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainLinkBottomToParent(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            // Bias 0.2 splits free space 20/80: with 100 dp spare, 20 dp above the item, 80 dp
            // below.
            linkTo(
                reference.bottom,
                parent.bottom,
                bias = 0.2f,
            )
            centerHorizontallyTo(parent)
        }
    }

    /**
     * Lets an instance stand in wherever a ConstrainScope lambda is expected, with each call
     * applying the same constraints.
     */
    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
