/*
 * Shows a game ad in a dialog that neither back press nor outside taps can close. The ad image and
 * an action button both post a click action and open the ad's jump link. Meanwhile a five-second
 * countdown beside the image's top corner turns into a close button that calls onDismissListener.
 * One LaunchedEffect posts the show action and drives the nextTime state, which Crossfade reads to
 * swap the number for the button. The image painter's callbacks write isLoading, which tints the
 * image and shows a loading indicator.
 */
package androidx.core

import android.content.Context
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.http.bean.game.GameAdInfo
import kotlinx.coroutines.delay

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun GameAdDialog(
    gameAdInfo: GameAdInfo,
    context: Context = LocalContext.current,
    onDismissListener: () -> Unit
){
    // With onDismissRequest empty and both dismiss flags off, the dialog stays up until the caller
    // removes it from onDismissListener.
    AndroidDialog(
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        onDismissRequest = {}
    ) {
        // Starts at 6 because the loop decrements before its first delay, so the label shows 5, 4,
        // 3, 2, 1 for about a second each and reaches 0 after about five seconds.
        var nextTime by remember{ mutableStateOf(6) }
        var isLoading by remember { mutableStateOf(false) }
        // Starting at false with target true makes AnimatedVisibility run the fade-in on first
        // show instead of appearing at once.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }

        // Keyed on Unit, so it runs once while the dialog stays composed; recompositions neither
        // restart the countdown nor repeat the post.
        LaunchedEffect(key1 = Unit, block = {
            gameAdInfo.id?.also {
                // Posted only when the ad has an id; onAdClick posts the same action with 2.
                AppStore.post(AppAction.InternalAdsClick(it, 1))
            }
            // count down once per second until the close button can be shown
            do {
                // After nextTime reaches 0 the loop still waits one more second before ending, but
                // the close button shows at once because Crossfade reacts to the state change.
                nextTime--
                delay(1000)
            }while (nextTime > 0)
        })
        // Shared by the image and the action button, so both record the click and open jumpUrl
        // through AppStoreLinks.
        val onAdClick = {
            gameAdInfo.id?.also {
                AppStore.post(AppAction.InternalAdsClick(it, 2))
            }
            AppStoreLinks.open(context, gameAdInfo.jumpUrl)
        }
        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Draws the backdrop color at 90% opacity behind the whole layout.
            Column(
                modifier = Modifier.background(
                    brush = SolidColor(DialogColors.backgroundColor()),
                    alpha = .9f
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    val dialogRef = createRef()
                    // Width 259dp with aspect ratio 0.8 gives a height of 259 / 0.8 = 323.75dp;
                    // the image inside uses the same size, so it fills the box.
                    Box(
                        modifier = Modifier
                            .constrainAs(dialogRef) {
                                centerHorizontallyTo(parent)
                                centerVerticallyTo(parent)
                            }
                            .width(259.dp)
                            .aspectRatio(0.8f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // On API 28 and later Coil's ImageDecoderDecoder is added, otherwise
                        // GifDecoder, so animated GIF ads can play on either; crossfade(500) sets
                        // a 500 ms fade when the image arrives.
                        val imageLoader = ImageLoader.Builder(LocalContext.current)
                            .crossfade(true)
                            .crossfade(500)
                            .components {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    add(ImageDecoderDecoder.Factory())
                                } else {
                                    add(GifDecoder.Factory())
                                }
                            }
                            .build()
                        // The callbacks keep isLoading true only from the start of a load until
                        // its success or error, which drives the tint and indicator below.
                        val imagePainter =
                            rememberAsyncImagePainter(
                                model = gameAdInfo.adUrl,
                                imageLoader = imageLoader,
                                onLoading = {
                                    isLoading = true
                                },
                                onSuccess = {
                                    isLoading = false
                                },
                                onError = {
                                    isLoading = false
                                }
                            )
                        // While loading, the image is tinted with DialogColors.tintColor; the tint
                        // is removed once the load ends, whether it succeeded or failed.
                        PainterImage(imagePainter,
                            modifier = Modifier
                                .width(259.dp)
                                .aspectRatio(0.8f)
                                .clip(RoundedCornerShape(20.dp))
                                .clickableScale(onClick = onAdClick),
                            colorFilter = if (isLoading) ColorFilter.tint(
                                DialogColors.tintColor()
                            ) else null
                        )
                        if (isLoading){
                            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    }
                    val confirmButtonRef = createRef()
                    ActionButton(
                        modifier = Modifier
                            .constrainAs(confirmButtonRef){
                                centerHorizontallyTo(parent)
                                // Bias 0.2 places the button one fifth of the way down the space
                                // between the image bottom and the screen bottom.
                                linkTo(top = dialogRef.bottom, bottom = parent.bottom, bias = 0.2f)
                            }
                            .animateEnterExit(enter = buttonEnterTransition(200))
                        ,
                        width = 150.dp,
                        height = 59.dp,
                        onClick = onAdClick,
                        content = {}
                    )
                    val crossfadeRef = createRef()
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .constrainAs(crossfadeRef){
                                // Start and end both link to the image's end edge, so the 40dp box
                                // centers on the image's right edge, 10dp above its top.
                                bottom.linkTo(dialogRef.top, margin = 10.dp)
                                end.linkTo(dialogRef.end)
                                start.linkTo(dialogRef.end)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Crossfade keys only on whether the countdown is running, so it fades
                        // once from the number to the close button; number changes within the true
                        // state just update the text.
                        Crossfade(targetState = nextTime > 0,
                            label = "CrossfadeAnim") {
                            if (it){
                                Text(nextTime.toString(), color = Color.White, fontSize = 16.sp)
                            } else {
                                // The only way out of the dialog, shown once nextTime reaches 0.
                                CloseButton(
                                    Modifier,
                                    onClick = { onDismissListener() }
                                )
                            }

                        }
                    }
                }
            }
        }

    }
}
