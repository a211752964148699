package androidx.core

import androidx.navigation.NavHostController

/** Navigation: opens a route once, without stacking a second copy on top of itself. */
object ho0 {
    fun c(controller: NavHostController, route: String) = controller.navigate(route) { launchSingleTop = true }
}
