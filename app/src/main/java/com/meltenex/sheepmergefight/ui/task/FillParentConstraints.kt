/*
 * Stretches a child over the region running from reference1's bottom to reference2's bottom and
 * from reference2's start to its end.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillParentConstraints(private val reference1: ConstrainedLayoutReference, private val reference2: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.linkTo(reference1.bottom, reference2.bottom)
        constraints.linkTo(reference2.start, reference2.end)
        // fillToConstraints makes both sizes follow those anchors instead of wrapping the content,
        // so these links set the child's size rather than only centring it.
        constraints.width = Dimension.fillToConstraints
        constraints.height = Dimension.fillToConstraints
    }
}
