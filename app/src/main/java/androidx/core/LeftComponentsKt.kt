/*
 * Draws a vertical column of left-side game buttons. Each button turns a string key into an icon
 * and a label, can show a badge driven by a boolean state, and passes its key to a shared click
 * callback. LeftComponents reads three badge states from GameUiState, lays out the buttons in a
 * fixed order, and fades in one last button depending on PlayerStateHolder's score state.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltenex.sheepmergefight.R

// androidx.core.LeftComponentsKt


@Composable
private fun LeftCommonUI(
    key: String,
    flagState: androidx.compose.runtime.State<Boolean> = androidx.compose.runtime.mutableStateOf(false),
    onClick: Function0<Unit>
) {
    // Read in composition so this button recomposes when the state changes
    GameUiState.getInstance().getValueState().value
    // The icon is remembered per key. An unknown key gives null, and the let below then draws no
    // image.
    val iconResId = androidx.compose.runtime.remember(key) {
        when (key) {
            "treasure" -> R.drawable.icon_treasure
            "activate_advanced" -> R.drawable.icon_premium
            "lucky_draw" -> R.drawable.icon_lucky_draw
            "shop" -> R.drawable.icon_shop
            "task" -> R.drawable.icon_task
            "upgrade" -> R.drawable.icon_upgrade
            else -> null
        }
    }
    // An unknown key falls back to R.string.empty, so the label is still drawn, for example for a
    // mistyped key.
    val textResId = androidx.compose.runtime.remember(key) {
        when (key) {
            "treasure" -> R.string.function_gift_box
            "activate_advanced" -> R.string.activate_advanced
            "lucky_draw" -> R.string.function_lucky_draw
            "shop" -> R.string.function_shop
            "task" -> R.string.function_task
            "upgrade" -> R.string.function_upgrade
            else -> R.string.empty
        }
    }

    // The fixed 34.33dp width sets the button size. The icon fills that width, and the label is
    // aligned to the same box.
    androidx.compose.foundation.layout.Box(
        modifier = androidx.compose.ui.Modifier
            .padding(vertical = 4.dp)
            .width(34.33.dp)
            .clickableScale(onClick = { onClick() }),
        contentAlignment = androidx.compose.ui.Alignment.TopStart
    ) {
        iconResId?.let {
            // The 7dp bottom padding ends the icon above the box's bottom edge. This leaves some
            // room for the label that is aligned there.
            PainterImage(
                painter = painterResource(it),
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(bottom = 7.dp)
                    .align(androidx.compose.ui.Alignment.TopCenter),
                contentScale = ContentScale.FillWidth
            )
        }
        // The label is drawn after the icon, so it sits on top of the image at bottom center. The
        // black stroke keeps the white text readable.
        StrokeText(
            text = androidx.compose.ui.res.stringResource(textResId),
            fontSize = 10.sp,
            modifier = androidx.compose.ui.Modifier.align(androidx.compose.ui.Alignment.BottomCenter),
            strokeColor = Color.Black,
            color = Color.White,
            strokeWidth = 3.dp,
            fontWeight = FontWeight.Black
        )
        // Reading flagState.value here recomposes the button when the badge flag changes. Callers
        // that pass no flagState get the default false state, so they show no badge.
        if (flagState.value) {
            BadgeIcon(
                modifier = androidx.compose.ui.Modifier
                    .align(androidx.compose.ui.Alignment.TopEnd)
                    .graphicsLayer {
                        // The graphicsLayer translation lifts the badge 5dp above the top-right
                        // corner. It moves only the drawing, not the layout, so the button's size
                        // stays the same.
                        translationY = (-5).dp.toPx()
                    },
                size = 15.dp
            )
        }
    }
}

/**
 * Buttons are laid out top to bottom as treasure, lucky_draw, shop, upgrade, task, then the
 * conditional activate_advanced. Each click calls clickableAction with the same string as the
 * button's key.
 */
@Composable
fun LeftComponents(
    modifier: androidx.compose.ui.Modifier,
    clickableAction: Function1<String, Unit>
) {
    Column(
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        modifier = modifier
    ) {
        // Only treasure, lucky_draw and task get badge states. Shop and upgrade never show a
        // badge.
        val treasureBadgeState = GameUiState.getInstance().getTreasureBadgeState()
        val luckyDrawBadgeState = GameUiState.getInstance().getLuckyDrawBadgeState()
        val taskBadgeState = GameUiState.getInstance().getTaskBadgeState()

        LeftCommonUI(
            flagState = treasureBadgeState,
            key = "treasure",
            onClick = {
                clickableAction("treasure")
            }
        )
        LeftCommonUI(
            flagState = luckyDrawBadgeState,
            key = "lucky_draw",
            onClick = {
                clickableAction("lucky_draw")
            }
        )
        LeftCommonUI(key = "shop") {
            clickableAction("shop")
        }
        LeftCommonUI(key = "upgrade") {
            clickableAction("upgrade")
        }
        LeftCommonUI(
            flagState = taskBadgeState,
            key = "task",
            onClick = {
                clickableAction("task")
            }
        )

        // The button is shown whenever the score state's value is anything other than -1. It
        // appears with a fade plus scale-in and uses the default exit animation.
        AnimatedVisibility(
            visible = PlayerStateHolder.getScoreState().value != -1,
            enter = androidx.compose.animation.fadeIn() + androidx.compose.animation.scaleIn()
        ) {
            LeftCommonUI(key = "activate_advanced") { clickableAction("activate_advanced") }
        }
    }
}
