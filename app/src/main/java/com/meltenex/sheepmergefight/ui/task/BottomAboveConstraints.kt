/*
 * Centres a child horizontally in the parent and ties its bottom to the reference's top; the -23
 * dp margin lets it reach 23 dp down past that top.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomAboveConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.centerHorizontallyTo(constraints.parent)
        constraints.bottom.linkTo(reference.top, margin = (-23).dp)
    }
}
