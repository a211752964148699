package com.meltenex.sheepmergefight.ui.task

import androidx.core.c
import androidx.navigation.NavHostController

internal class NavigateToAchievementAction(private val controller: NavHostController) : () -> Unit {
    override fun invoke() {
        // "achievement" must match the route string registered in TaskNavGraphBuilder.
        controller.c("achievement")
    }
}
