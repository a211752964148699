/*
 * Anchors the dismiss box so its bottom meets the title's top and its start sits 5dp past the
 * image's end edge.
 */
package androidx.core

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ButtonConstraint(private val titleLabel: ConstrainedLayoutReference, private val iconImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(titleLabel.top)
            start.linkTo(iconImage.end, 5.dp)
        }
    }
}
