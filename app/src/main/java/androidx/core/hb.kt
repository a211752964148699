package androidx.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** AutoSizeText under its letter: fontSize is the largest size it may use. */
object hb {
    @Composable
    fun a(
        text: String,
        modifier: Modifier = Modifier,
        fontSize: TextUnit = TextUnit.Unspecified,
        color: Color = Color.Unspecified,
        textAlign: TextAlign? = null,
        alignment: Alignment = Alignment.TopCenter,
        maxLines: Int = 1,
    ) = AutoSizeText(text, modifier, maxFontSize = fontSize, color = color, textAlign = textAlign, alignment = alignment, maxLines = maxLines)

    /** The same for the callers that name the colour textColor. */
    @Composable
    fun a(
        text: String,
        modifier: Modifier = Modifier,
        textColor: Color,
        fontSize: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
    ) = a(text, modifier, fontSize, textColor, textAlign)
}
