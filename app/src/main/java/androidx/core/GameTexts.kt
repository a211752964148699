package androidx.core

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.delay

/** A one-line label that shrinks to fit its width; fontSize is the largest size it may use. */
@Composable
fun GameText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
) = AutoSizeText(text, modifier, maxFontSize = fontSize, color = color, fontWeight = fontWeight, alignment = Alignment.Center)

/** The red dot on the avatar while no account is signed in. */
@Composable
fun NumLine(modifier: Modifier = Modifier) = BadgeIcon(modifier)

/** Time between two letters of a typed tip. */
const val TIP_LETTER_MS = 50L

/** Types the text one letter at a time, then calls finishedListener once. */
@Composable
fun TipText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    finishedListener: () -> Unit = {},
) {
    var shown by remember(text) { mutableIntStateOf(0) }
    LaunchedEffect(text) {
        while (shown < text.length) {
            delay(TIP_LETTER_MS)
            shown++
        }
        finishedListener()
    }
    Text(text.take(shown), modifier, color = textColor, fontSize = fontSize, textAlign = textAlign)
}
