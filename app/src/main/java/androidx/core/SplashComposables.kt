/*
 * Shows a splash screen that fades in while AppHolder reports busy or AppStore holds no items, and
 * fades out otherwise. HostedActivityVisibilityLambdas runs SplashFadeVisibility.Content, which
 * hands AnimatedContentLambdas to AnimatedVisibility as its content. That content lambda runs
 * SplashAnimatedContent.Content inside the animation scope, which stacks layers and two centered
 * composables in a full-size ConstraintLayout.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.constraintlayout.compose.ConstraintLayout

object SplashComposables {
    object SplashFadeVisibility {
        @Composable
        fun Content() {
            // Content has AnimatedVisibilityScope as its receiver, so AnimatedContentLambdas fits
            // AnimatedVisibility's content parameter directly.
            AnimatedVisibility(
                // Visible while the holder is busy or the store holds no items yet
                visible = AppHolder.getInstance().statusFlow().value.isBusy() || AppStore.getInstance().dataFlow().value.itemCount() <= 0,
                enter = fadeIn(),
                exit = fadeOut(),
                content = AnimatedContentLambdas
            )
        }
    }

    object SplashAnimatedContent  {
        @Composable
        fun AnimatedVisibilityScope.Content() {

            // Paints the dialog background at full opacity behind every splash layer.
            Column(
                modifier = Modifier.background(brush = SolidColor(value = DialogColors.backgroundColor()), alpha = 1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // SplashLayers gets the ConstraintLayout scope and is composed first, so the
                    // later children draw above it.
                    SplashLayers(this)

                    // Each createRef call makes a new reference, so the two centered children do
                    // not share constraints.
                    SplashCenterContent(
                        Modifier.constrainAs(createRef()) {
                            centerTo(parent)
                        }
                    )

                    // Also centered on the parent but composed after SplashCenterContent, so it
                    // draws on top of it.
                    SplashCenterOverlay(
                        Modifier.constrainAs(createRef()) {
                            centerTo(parent)
                        }
                    )

                }
            }
        }
    }

    /**
     * Stored once in the object, so every read of the public getters returns this same lambda
     * instance.
     */
    private val animatedContentLambda: (@Composable AnimatedVisibilityScope.() -> Unit) = @Composable {
        with(receiver = SplashAnimatedContent) {
            Content()
        }
    }

    private val fadeVisibilityLambda: (@Composable () -> Unit) = @Composable {
        with(receiver = SplashFadeVisibility) {
            Content()
        }
    }

    val AnimatedContentLambdas: @Composable AnimatedVisibilityScope.() -> Unit
        get() = animatedContentLambda

    /**
     * Entry point for the host, which composes it to show or hide the splash.
     */
    val HostedActivityVisibilityLambdas: @Composable () -> Unit
        get() = fadeVisibilityLambda
}
