package androidx.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** ClickableModifiers' file facade under its letter name. */
object ym0 {
    @Composable
    fun a(text: String, fontSize: TextUnit, color: Color, strokeColor: Color, modifier: Modifier = Modifier) =
        AutoSizeStrokeText(text = text, modifier = modifier, fontSize = fontSize, color = color, strokeColor = strokeColor)
}
