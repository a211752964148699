/*
 * Centers an element horizontally in its parent and places it vertically between the top edges of
 * two references.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainMidwayTopRefs(
    private val reference: ConstrainedLayoutReference,
    private val otherReference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            // The element's top links to reference.top and its bottom links to otherReference.top.
            // Bias 0.5 splits the spare space evenly, so 40dp spare leaves 20dp on each side.
            linkTo(reference.top, otherReference.top, bias = 0.5f)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
