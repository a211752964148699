/*
 * Shows each special-merge offer from the game state as a looping sheep Lottie animation at its
 * slot position. Tapping an offer swaps it for a short frame-by-frame effect drawn from drawable
 * resources. When that effect's animation ends, it dispatches a merge action for that offer.
 * BuildingSpecial walks the slot list, SpecialMerge holds the per-offer tap state and runs the
 * effect, and SpecialSheepLottie turns a special id into an asset folder.
 */
package androidx.core

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App
import com.meltenex.sheepmergefight.ui.game.GameAction

@Composable
fun BuildingSpecial(modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.BottomCenter) {
        // Keyed by the offer, so one that follows a merged offer keeps its own state.
        for (it in AppHolder.gameState().slotList) {
            key(it) { SpecialMerge(it) }
        }
    }
}

@Composable
fun SpecialMerge(info: SpecialMergeInfo) {
    // Set only to true in this code, so once tapped an offer stays in effect mode for as long as
    // it remains in the slot list.
    var isShowEffect by remember {
        mutableStateOf(false)
    }

    Box(
        Modifier.absoluteOffset {
            // The offset lambda runs in the layout phase, so a position change moves the offer
            // without recomposing it.
            SpecialMergeUtils.getSpecialOffset(info.position)
        }.clickableScale {
            isShowEffect = true
        },
        Alignment.BottomCenter
    ) {

        if (isShowEffect) {
            val list = remember {
                listOf(
                    R.drawable.ic_animation_0,
                    R.drawable.ic_animation_1,
                    R.drawable.ic_animation_2,
                    R.drawable.ic_animation_3,
                    R.drawable.ic_animation_4,
                    R.drawable.ic_animation_5,
                    R.drawable.ic_animation_6,
                )
            }
            // Starts false so the first target is 0, and LaunchedEffect then flips it. If the
            // first target were already 5, animateIntAsState would start at 5 with nothing to
            // animate, and the merge dispatch would never fire.
            var started by remember {
                mutableStateOf(false)
            }

            // Animates the frame index from 0 to 5 once the effect has been launched
            val intEnd = if (started) 5 else 0

            // Runs 0 to 5 three times at 600 ms each, about 1800 ms in all. Progress stays within
            // 0..5, so list[progress] is always a valid index. The finishedListener fires once
            // when all three runs are done, then dispatches the merge for this offer.
            val progress by animateIntAsState(
                intEnd, animationSpec = repeatable(
                    3,
                    animation = tween(
                        durationMillis = 600,
                        easing = LinearEasing
                    ),
                    repeatMode = RepeatMode.Restart
                ), finishedListener = {
                    AppHolder.dispatch(GameAction.MergeSpecial(info))
                }
            )
            LaunchedEffect(key1 = Unit) {
                started = true
            }
            PainterImage(
                painterResource(list[progress]),
                Modifier
                    .size(120.dp)
                    .graphicsLayer {
                        // Pushes the effect down by one twelfth of the screen width, for example
                        // 90 px on a screen 1080 px wide.
                        translationY = (1f / 12f) * App.appContext().resources.displayMetrics.widthPixels
                    }, contentScale = ContentScale.FillWidth
            )
        } else {
            // This is the default state before any tap.
            SpecialSheepLottie(specialId = SpecialMergeUtils.toSpecialId(info.special))
        }

    }
}

@Composable
fun SpecialSheepLottie(
    modifier: Modifier = Modifier,
    specialId: Int,
    size: Dp = 80.dp,
) {
    // Ids 1001 through 1008 map to asset folders sheep1 through sheep8. Any other id yields null,
    // and then nothing is drawn.
    val name = when (specialId) {
        1001 -> {
            "sheep1"
        }

        1002 -> {
            "sheep2"
        }

        1003 -> {
            "sheep3"
        }

        1004 -> {
            "sheep4"
        }

        1005 -> {
            "sheep5"
        }

        1006 -> {
            "sheep6"
        }

        1007 -> {
            "sheep7"
        }

        1008 -> {
            "sheep8"
        }

        else -> {
            null
        }
    }
    if (name != null) {
        // Id 1003, for example, loads sheep3/data.json with its images read from sheep3/images.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset("$name/data.json"),
            imageAssetsFolder = "$name/images"
        )
        LottieAnimation(
            composition,
            modifier
                .size(size),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillWidth,
        )
    }
}
