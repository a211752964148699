package androidx.core

import androidx.navigation.NavHostController

/** ho0's single-top navigation as the building dialog's tabs call it. */
fun NavHostController.navigateTo(route: String) = ho0.c(this, route)
