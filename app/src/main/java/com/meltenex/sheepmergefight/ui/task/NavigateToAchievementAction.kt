/*
 * Moves the controller to the "achievement" route that the task nav graph registers, through the
 * navigateTo extension.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.core.navigateTo
import androidx.navigation.NavHostController

internal class NavigateToAchievementAction(private val controller: NavHostController) : () -> Unit {
    override fun invoke() {
        controller.navigateTo("achievement")
    }
}
