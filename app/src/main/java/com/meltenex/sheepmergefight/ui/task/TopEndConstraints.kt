/*
 * Pins a child near a corner: its top sits 5 dp below reference1's top, and its end links to
 * reference2's end with a -5 dp margin that pushes it 5 dp past that edge.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopEndConstraints(private val reference1: ConstrainedLayoutReference, private val reference2: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(reference1.top, margin = 5.dp)
        constraints.end.linkTo(reference2.end, margin = (-5).dp)
    }
}
