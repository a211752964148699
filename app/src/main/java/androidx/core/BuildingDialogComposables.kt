/*
 * Provides ready-made row content as composable lambdas with a RowScope receiver: a gold or
 * diamond top-bar icon, or a label whose text uses DialogColors.textColor() at 23sp, for a caller
 * to place in a Row slot.
 */
package androidx.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R

object BuildingDialogComposables {

    /**
     * Gold icon, 24dp square, inset 12dp from the row start.
     */
    val iconLambda: @Composable RowScope.() -> Unit = {
        PainterImage(
            painterResource(R.drawable.icon_gold_top_bar),
            Modifier
                .padding(start = 12.dp)
                .size(24.dp)
        )
    }

    /**
     * Diamond icon, 25 by 23dp, with the same 12dp start inset as the gold icon.
     */
    val secondIconLambda: @Composable RowScope.() -> Unit = {
        PainterImage(
            painterResource(R.drawable.icon_diamond_top_bar),
            Modifier
                .padding(start = 12.dp)
                .size(width = 25.dp, height = 23.dp)
        )
    }

    /**
     * A 28dp gold icon with a 5dp end gap, then the text "X2" beside it.
     */
    val closeLabelLambda: @Composable RowScope.() -> Unit = {
        PainterImage(
            painterResource(R.drawable.icon_gold_top_bar),
            Modifier
                .padding(end = 5.dp)
                .size(28.dp)
        )
        Text(
            text = "X2",
            color = DialogColors.textColor(),
            fontSize = 23.sp
        )
    }

    val okLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "OK",
            color = DialogColors.textColor(),
            fontSize = 23.sp
        )
    }
}
