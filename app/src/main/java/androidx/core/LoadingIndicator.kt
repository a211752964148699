/*
 * Draws a spinner: an infinite transition turns the loading icon from 0 to 360 degrees each second
 * at constant speed, and tg0.a forwards to the same composable.
 */
package androidx.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenex.sheepmergefight.R

/** The spinner: the loading icon turning once a second. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // Restart jumps from 360 back to 0, which is the same visual angle, so the turn shows no seam.
    val angle by rememberInfiniteTransition(label = "loading").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "angle",
    )
    // The caller's modifier comes first, so a size it sets overrides the 32dp; rotate follows
    // size, so the image turns about the box's centre.
    Image(
        painter = painterResource(R.drawable.icon_loading),
        contentDescription = null,
        modifier = modifier
            .size(32.dp)
            .rotate(angle),
    )
}

object tg0 {
    @Composable
    fun a(modifier: Modifier = Modifier) = LoadingIndicator(modifier)
}
