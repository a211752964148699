/*
 * Places the action button centred horizontally, vertically between the image's bottom and the
 * parent's bottom.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomConstraint(
    private val iconImage: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerHorizontallyTo(scope.parent)
            // Bias 0.4 leaves 40% of the spare space above: with 100dp spare, 40dp goes above and
            // 60dp below.
            linkTo(
                top = iconImage.bottom,
                bottom = parent.bottom,
                bias = 0.4f
            )
        }
    }
}
