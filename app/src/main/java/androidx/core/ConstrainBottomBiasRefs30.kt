/*
 * Centers an element horizontally in its parent and places it vertically between the bottom edges
 * of two references.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomBiasRefs30(
    private val reference: ConstrainedLayoutReference,
    private val otherReference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            // The element's top links to reference.bottom and its bottom links to
            // otherReference.bottom. With bias 0.3, 100dp of spare space leaves 30dp above and
            // 70dp below.
            linkTo(
                reference.bottom,
                otherReference.bottom,
                bias = 0.3f,
            )
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
