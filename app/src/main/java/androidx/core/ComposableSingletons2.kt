/*
 * Holds two fixed composable lambdas for an animated-visibility scope, each drawing a 53 by 37 dp
 * badge image with a small text label pinned to its bottom-left corner. The first badge shows a
 * multiplier read from AppState and is padded 10 dp at the bottom. The second always shows x2.
 * Keeping the lambdas in object fields means every call to the getters returns the same instance.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R

/**
 * Content lambdas of the buff bar badges.
 */
object ComposableSingletons2 {
    private val buffBarLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.padding(bottom = 10.dp).size(53.dp, 37.dp).paintFullBounds(
                painter = painterResource(id = R.drawable.icon_publicity_buff)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The label is the multiplier's current value prefixed with x, so a value of 3 shows
            // as x3.
            Text(
                text = "x${AppState.getBuffMultiplier().value}",
                color = DialogColors.textColor(),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(start = 5.dp, bottom = 3.dp)
                    .align(Alignment.BottomStart),
            )
        }
    }

    private val buffBarLambda2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.size(53.dp, 37.dp).paintFullBounds(
                painter = painterResource(id = R.drawable.icon_special_buff)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Unlike the first badge, this label is fixed text and gets a wider 10 dp start inset,
            // and the outer box has no bottom padding.
            Text(
                text = "x2",
                color = DialogColors.textColor(),
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(start = 10.dp, bottom = 3.dp)
                    .align(Alignment.BottomStart),
            )
        }
    }

    /**
     * Both getters return the stored field rather than building a new lambda, so repeated calls
     * yield the identical object.
     */
    fun getBuffBarLambda1() = buffBarLambda1
    fun getBuffBarLambda2() = buffBarLambda2
}
