/*
 * Centres the title horizontally between the parent's top and the image's top; bias 0.8 keeps it
 * near the image, e.g. 80dp down in 100dp of spare space.
 */
package androidx.core

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TitleConstraint(private val iconImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerHorizontallyTo(scope.parent)
        scope.linkTo(top = scope.parent.top, bottom = iconImage.top,
            bias = 0.8f
        )
    }
}
