/*
 * Centres a child vertically between reference1's bottom and reference2's bottom, and horizontally
 * between reference2's start and end, while the child keeps its own default size.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterBetweenConstraints(private val reference1: ConstrainedLayoutReference, private val reference2: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.linkTo(reference1.bottom, reference2.bottom)
        constraints.linkTo(reference2.start, reference2.end)
    }
}
