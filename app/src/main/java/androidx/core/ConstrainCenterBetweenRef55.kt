/*
 * Centers an element horizontally in its parent and places it within one reference's vertical span
 * by linking to that reference's top and bottom with bias 0.55. With 100dp spare, that gives 55dp
 * above and 45dp below.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainCenterBetweenRef55(private val reference: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    private fun applyConstraints(constrainScope: ConstrainScope) {
        with(constrainScope) {
            centerHorizontallyTo(parent)
            linkTo(reference.top, reference.bottom, bias = 0.55f)
        }
    }

    override fun invoke(p1: ConstrainScope) = applyConstraints(p1)
}
