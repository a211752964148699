/*
 * Registers the two task destinations, daily and achievement, on a nav graph; both slide in from
 * above, fade out, and render the shared task list through the same view model.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.navigation.NavGraphBuilder
import com.meltenex.sheepmergefight.base.compose.navigation.animation.composable

internal class TaskNavGraphBuilder(private val viewModel: TaskViewModel) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // These route strings must match the ones used by the navigate actions.
        builder.composable(route = "daily",
            enterTransition = DailySlideInTransition,
            exitTransition = DailyFadeOutTransition,
            content = { entry -> DailyScreenContent(viewModel).content(this, entry) })
        builder.composable(route = "achievement",
            enterTransition = AchievementSlideInTransition,
            exitTransition = AchievementFadeOutTransition,
            content = { entry -> AchievementScreenContent(viewModel).content(this, entry) })
    }
}
