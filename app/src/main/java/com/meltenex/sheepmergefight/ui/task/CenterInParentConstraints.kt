/*
 * Centres a child in its parent on both axes; the 0.5 bias places it exactly midway on the
 * vertical axis.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterInParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.centerHorizontallyTo(constraints.parent)
        constraints.centerVerticallyTo(constraints.parent, 0.5f)
    }
}
