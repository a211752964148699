/*
 * Shows an empty list's placeholder: the empty icon centred above the common empty text, coloured
 * with sj.y().
 */
package androidx.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltenex.sheepmergefight.R

/** What an empty list shows. */
object yj {
    @Composable
    fun a() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With no content description, accessibility services read only the text below.
            Image(painterResource(R.drawable.icon_empty), null)
            Text(text = stringResource(R.string.common_empty), color = sj.y())
        }
    }
}
