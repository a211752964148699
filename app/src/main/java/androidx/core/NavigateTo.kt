package androidx.core

import androidx.navigation.NavHostController

/** Navigation: opens a route once, without stacking a second copy on top of itself. */
fun NavHostController.navigateTo(route: String) = navigate(route) { launchSingleTop = true }
