/*
 * Builds the splash screen. SplashScreen pins font scale to 1 and hosts
 * SplashComposables.HostedActivityVisibilityLambdas under that density. SplashLayers stacks three
 * constrained layers inside a caller's ConstraintLayout. SplashCenterContent loops a Lottie
 * animation loaded from assets. SplashLayers must run inside a ConstraintLayout content block,
 * because it needs that scope to create references.
 */
package androidx.core

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meltenex.sheepmergefight.R

@Composable
fun SplashLayers(scope: ConstraintLayoutScope) {
    with(scope) {
        // This layer is composed first, so the later layers draw over it.
        DecorativeImage(
            painter = painterResource(R.drawable.simplifying_clouds),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(createRef()) {
                    bottom.linkTo(parent.bottom)
                },
            contentScale = ContentScale.FillWidth,
        )

        SplashTitle(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(createRef()) {
                    // A bias of 0.8 places the title 80% of the way down the free vertical space.
                    centerVerticallyTo(parent, bias = .8f)
                },
        )

        GreenLeaves(
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(parent.top)
            },
        )
    }
}

@Composable
fun SplashCenterContent(
    modifier: Modifier,
) {
    // The composition stays null until the asset has loaded, so nothing draws until then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("splash-screen/data.json"),
        imageAssetsFolder = "splash-screen/images",
    )
    LottieAnimation(
        composition = composition,
        modifier = modifier.fillMaxSize(),
        iterations = LottieConstants.IterateForever,
    )
}

@Composable
internal fun SplashScreen() {
    // With fontScale fixed at 1, sp sizes ignore the user's font-size setting, while dp sizes
    // still follow the screen density.
    val density = Density(
        appContext.resources.displayMetrics.density,
        fontScale = 1f,
    )
    CompositionLocalProvider(
        LocalDensity provides density,
    ) {
        SplashComposables.HostedActivityVisibilityLambdas()
    }
}
