package androidx.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** ClickableModifiers under its letter: g = paintFullBounds, e = clickableNoIndication. */
object ym0 {
    @Composable
    fun g(modifier: Modifier, painter: Painter) = modifier.paintFullBounds(painter)

    fun e(modifier: Modifier, onClick: () -> Unit) = modifier.clickableNoIndication(onClick = onClick)
}
