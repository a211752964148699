/*
 * Draws a small filled circle as a "something new" dot; bk.a forwards to it with the 12 dp
 * default.
 */
package androidx.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The red dot on a button that has something new. */
@Composable
fun BadgeIcon(modifier: Modifier = Modifier, size: Dp = 12.dp) {
    // size sets the bounds before background fills them, so size = 12.dp gives a 12 dp circle.
    Box(modifier = modifier.size(size).background(BadgeBackgroundColor, CircleShape))
}

object bk {
    @Composable
    fun a(modifier: Modifier = Modifier) = BadgeIcon(modifier)
}
