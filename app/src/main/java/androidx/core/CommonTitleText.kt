/*
 * Draws a title banner: the common title drawable stretched behind centred text, with zj.a
 * forwarding to it unchanged.
 */
package androidx.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R

/** The title banner over a dialog panel. */
@Composable
fun CommonTitleText(modifier: Modifier = Modifier, text: String) {
    // paint comes before padding, so the drawable covers the text plus 40 dp on each side and 10
    // dp above and below. A longer title widens the banner.
    Box(
        modifier = modifier
            .paint(painterResource(R.drawable.icon_title_common), contentScale = ContentScale.FillBounds)
            .padding(horizontal = 40.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The font size is fixed at 24 sp whatever the title's length.
        Text(text = text, color = sj.a(), fontSize = 24.sp)
    }
}

object zj {
    @Composable
    fun a(modifier: Modifier = Modifier, text: String) = CommonTitleText(modifier, text)
}
