/*
 * Places a child 15 dp below the reference's bottom and centres it horizontally in the parent, so
 * it stacks directly under that reference.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBelowConstraints(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(reference.bottom, margin = 15.dp)
        constraints.centerHorizontallyTo(constraints.parent)
    }
}
