/*
 * Draws two leaf images across the top of a full-width box, one pinned to each top corner. The
 * passed modifier styles only the box.
 */
package androidx.core

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenex.sheepmergefight.R

@Composable
fun GreenLeaves(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        PainterImage(painterResource(R.drawable.icon_green_leaves_left),
            Modifier
                .size(84.dp, 54.dp) // Custom width and height
                .align(Alignment.TopStart))
        // The right image is larger than the left, 96×81 dp against 84×54 dp, so the pair is not
        // symmetric.
        PainterImage(painterResource(R.drawable.icon_green_leaves_right),
            Modifier
                .size(96.dp, 81.dp) // Custom width and height
                .align(Alignment.TopEnd))
    }
}
