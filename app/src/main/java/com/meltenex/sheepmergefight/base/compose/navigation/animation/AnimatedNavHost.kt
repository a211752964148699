/*
 * A navigation host and a screen-registration extension for routes with their own animations.
 * AnimatedNavHost forwards straight to navigation-compose's NavHost, and composable passes each
 * route's enter and exit lambdas through unchanged.
 */
package com.meltenex.sheepmergefight.base.compose.navigation.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable as screen

/** A navigation host whose routes animate in and out with their own transitions. */
@Composable
fun AnimatedNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    builder: NavGraphBuilder.() -> Unit,
) = NavHost(navController, startDestination, modifier, builder = builder)

/**
 * A null transition lambda does not turn animation off; the host's default transition applies
 * instead. content runs inside AnimatedContentScope, so it can use that scope's animation
 * modifiers.
 */
fun NavGraphBuilder.composable(
    route: String,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? = null,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? = null,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = screen(route, enterTransition = enterTransition, exitTransition = exitTransition, content = content)
