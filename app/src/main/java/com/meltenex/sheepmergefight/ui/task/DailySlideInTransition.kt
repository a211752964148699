/*
 * Supplies the daily screen's enter animation: a vertical slide whose start offset is the negated
 * full height, so the content comes down from above the top edge.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.animation.AnimatedContentTransitionScope as AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

internal object DailySlideInTransition : (AnimatedContentScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(s: AnimatedContentScope<NavBackStackEntry>) = slideInVertically(initialOffsetY = DailyNegateOffset)
}
