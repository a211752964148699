/*
 * Thin wrappers over navigation-compose. NavHost forwards its arguments unchanged. The two
 * graph-builder extensions register plain screens and dialog routes. Dialog routes turn the app's
 * AndroidDialogProperties into Compose DialogProperties and can add an extra back handler.
 */
package com.meltenex.sheepmergefight.base.compose.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.core.AndroidDialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable as screen
import androidx.navigation.compose.dialog as window

/** The app's navigation host (navigation-compose); dialog routes take the app's dialog properties `AndroidDialogProperties`. */
@Composable
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) = androidx.navigation.compose.NavHost(navController, startDestination, modifier, builder = builder)

fun NavGraphBuilder.composable(route: String, content: @Composable (NavBackStackEntry) -> Unit) =
    screen(route) { content(it) }

/**
 * usePlatformDefaultWidth is always false here, whatever the caller passes, so the dialog content
 * is not held to the platform's default width.
 */
fun NavGraphBuilder.dialog(
    route: String,
    dialogProperties: AndroidDialogProperties = AndroidDialogProperties(),
    content: @Composable (NavBackStackEntry) -> Unit,
) = window(
    route,
    dialogProperties = DialogProperties(
        dismissOnBackPress = dialogProperties.dismissOnBackPress,
        dismissOnClickOutside = dialogProperties.dismissOnClickOutside,
        usePlatformDefaultWidth = false,
    ),
) {
    // A back handler is added only when onBackPress is non-null; otherwise back presses fall to
    // dismissOnBackPress.
    dialogProperties.onBackPress?.let { BackHandler(onBack = it) }
    content(it)
}
