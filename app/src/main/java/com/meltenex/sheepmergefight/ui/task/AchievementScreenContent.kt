/*
 * Renders the achievement destination as the shared task list with currentPosition 2, where the
 * daily screen uses 1, driven by the same view model.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class AchievementScreenContent(private val viewModel: TaskViewModel) {
    @Composable
    fun content(s: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        TaskListContent(
            currentPosition = 2,
            viewModel = viewModel
        )
    }
}
