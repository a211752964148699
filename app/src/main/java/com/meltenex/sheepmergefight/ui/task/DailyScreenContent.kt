/*
 * Renders the daily destination as the shared task list with currentPosition 1, where the
 * achievement screen uses 2, driven by the same view model.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class DailyScreenContent(private val viewModel: TaskViewModel) {
    @Composable
    fun content(s: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        TaskListContent(
            currentPosition = 1,
            viewModel = viewModel
        )
    }
}
