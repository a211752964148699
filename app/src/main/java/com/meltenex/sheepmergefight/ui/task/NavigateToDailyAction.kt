/*
 * Moves the controller to the "daily" route through the navigateTo extension.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.core.navigateTo
import androidx.navigation.NavHostController

internal class NavigateToDailyAction(private val controller: NavHostController) : () -> Unit {
    override fun invoke() {
        controller.navigateTo("daily")
    }
}
