/*
 * Draws the floating "+amount" earnings label above a building, which loops upward and fades out
 * while breatheState is true. Two LaunchedEffects keyed on breatheState drive separate
 * Animatables. transY rises from a small rest offset to a third of the screen width, and scale
 * falls from 1 to 0. Each cycle lasts 2800 ms (a 2000 ms delay, then 800 ms of motion) after a
 * shared 250 ms start offset. When breathing stops, both values snap back to rest. graphicsLayer
 * reads them on every frame, so the label moves without recomposition.
 */
package androidx.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.meltenex.sheepmergefight.app.App

@Composable
fun EarningsFloatNumber(building: Building, comboNum: Int, breatheState: State<Boolean>) {
    // The rest offset is 1/36 of the screen width and the top is 1/3; on a 1080 px wide display
    // that is 30 px and 360 px.
    val breathHeightPx =
        0.027777778f * App.getInstance().resources.displayMetrics.widthPixels

    val transY = remember { Animatable(breathHeightPx) }
    val scale = remember { Animatable(1f) }

    LaunchedEffect(breatheState.value) {
        if (breatheState.value) {
            val breathHeightPx =
                0.33333334f * App.getInstance().resources.displayMetrics.widthPixels
            transY.animateTo(
                breathHeightPx,
                infiniteRepeatable(
                    tween(800, 2000, LinearEasing),
                    RepeatMode.Restart,
                    StartOffset(250)
                )
            )
        } else {
            // The key change has already cancelled the running loop, so this only resets the value
            // to rest.
            transY.snapTo(breathHeightPx)
        }
    }

    LaunchedEffect(breatheState.value) {
        if (breatheState.value) {
            scale.animateTo(
                0f,
                infiniteRepeatable(
                    tween(800, 2000, LinearEasing),
                    RepeatMode.Restart,
                    StartOffset(250)
                )
            )
        } else {
            scale.snapTo(1f)
        }
    }

    val raw = building.earnings
    val amount = "+${NumberFormatter.format(TimeUtil.round(raw))}"
    // A zIndex of position + 1 draws the labels of higher-positioned buildings above lower ones.
    Text(
        text = amount,
        modifier = Modifier
            .zIndex(building.position + 1f)
            .absoluteOffset {
                buildingOffset(
                    building.position,
                    comboNum,
                    false,
                    false
                )
            }
            .graphicsLayer {
                // Alpha is 0 while transY sits exactly at rest, which hides the label during each
                // 2000 ms delay and while breathing is off. Otherwise alpha follows scale as the
                // label rises.
                this.alpha =
                    if (transY.value == breathHeightPx) {
                        0f
                    } else {
                        scale.value
                    }
                // Negating the offset moves the label up the screen.
                this.translationY = -transY.value
            },
        color = Color.White,
        fontSize = 14.sp
    )
}
