/*
 * Draws the app name from the string resources as bold, centred, white 32sp text. The caller's
 * modifier decides its size and position, and the text carries no layout of its own.
 */
package androidx.core

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R

/** The game's name on the splash screen. */
@Composable
fun SplashTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.app_name),
        modifier = modifier,
        color = Color.White,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
