/*
 * Draws the dialogs' close icon at a fixed 36 dp and runs onClick on a tap. CancelButton,
 * CommonCloseIconButton, DismissBox and ei.a all forward to CloseButton with their arguments
 * unchanged.
 */
package androidx.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltenex.sheepmergefight.R

/** The close (X) button of the dialogs. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // size comes before clickable, so the tap area is exactly the 36 dp icon. With a null
    // contentDescription, screen readers get no label.
    Image(
        painter = painterResource(R.drawable.icon_close_button),
        contentDescription = null,
        modifier = modifier
            .size(36.dp)
            .clickable(onClick = onClick),
    )
}

@Composable
fun CancelButton(modifier: Modifier = Modifier, onClick: () -> Unit) = CloseButton(modifier, onClick)

@Composable
fun CommonCloseIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) = CloseButton(modifier, onClick)

@Composable
fun DismissBox(modifier: Modifier = Modifier, onDismiss: () -> Unit) = CloseButton(modifier, onDismiss)

object ei {
    @Composable
    fun a(modifier: Modifier = Modifier, onClick: () -> Unit) = CloseButton(modifier, onClick)
}
