/*
 * Chooses the action button's label from the view model's current UI state: a loading indicator, a
 * countdown, or the receive text.
 */
package androidx.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel

@Composable
fun RowScope.ButtonLabel(model : TreasureViewModel) {
    val state = model.uiState.value

    // Loading is tested first, so it wins even when the state is not ready; the receive text shows
    // only when ready and not loading.
    when {
        state.isLoading -> {
            LoadingIndicator()
        }

        !state.isReady -> {
            Text(
                text = model.countdownText.value.toString(),
                color = DialogColors.buttonTextColor(),
                fontSize = 20.sp
            )
        }

        else -> {
            Text(
                text = stringResource(R.string.task_receive),
                color = DialogColors.buttonTextColor(),
                fontSize = 20.sp
            )
        }
    }

}
