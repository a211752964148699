package androidx.core

import androidx.navigation.NavHostController

/** ho0's navigation on the controller itself: `controller.c(route)`. */
fun NavHostController.c(route: String) = ho0.c(this, route)
