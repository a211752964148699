/*
 * Supplies the exit animation for the daily destination: a plain fade-out that ignores the
 * transition scope, so the screen never slides away.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.animation.AnimatedContentTransitionScope as AnimatedContentScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal object DailyFadeOutTransition : (AnimatedContentScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(s: AnimatedContentScope<NavBackStackEntry>) = fadeOut()
}
