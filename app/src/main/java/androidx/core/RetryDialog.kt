/*
 * Shows a modal retry prompt inside AndroidDialog. A translucent scrim fills the window, and a
 * fixed-size bordered box sits centred slightly above the middle. A message is centred over the
 * box, a retry button hangs below it and a close button floats above its top-right corner. The
 * content fades in through a remembered AnimatedVisibility state, and the message and the button
 * each get their own enter animation. Dismissal and the close button both call onCancelAction, the
 * button calls onRetryAction, and code only selects which message is shown.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import com.meltenex.sheepmergefight.R

/**
 * A null code, the default, takes the same path as any code other than 502 and shows the generic
 * retry message.
 */
@Composable
fun RetryDialog(
    code: Int? = null,
    onRetryAction: () -> Unit,
    onCancelAction: () -> Unit,
) {
    // Any dismissal that AndroidDialog reports is routed to onCancelAction, so it is handled the
    // same way as tapping the close button.
    AndroidDialog(
        onDismissRequest = { onCancelAction() },
    ) {
        // Starts hidden and targets visible, so the content fades in once shown
        val emptyState = remember { MutableTransitionState(false).apply { this.targetState = true } }
        // The state is kept in remember so that recomposition does not create a fresh hidden state
        // and restart the fade.
        AnimatedVisibility(
            visibleState = emptyState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The 0.9 alpha applies to the scrim brush, and the full-size ConstraintLayout inside
            // makes the scrim cover the whole dialog area.
            Column(
                modifier = Modifier
                    .background(
                        brush = SolidColor(DialogColors.scrimColor()),
                        alpha = 0.9f,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    val (dialogContainer) = createRefs()
                    // This Spacer only draws the backing box, but the title and both buttons are
                    // constrained to its reference, so changing its size or position moves them
                    // too. RoundedCornerShape(8) is a percentage: 8% of the 305dp side gives
                    // corners of about 24.4dp.
                    Spacer(modifier = Modifier
                        .size(width = 305.dp, height = 317.dp)
                        .border(
                            width = 1.dp,
                            color = Color.Black,
                            shape = RoundedCornerShape(8),
                        )
                        .background(
                            color = DialogColors.backgroundColor(),
                            shape = RoundedCornerShape(8),
                        )
                        .constrainAs(dialogContainer) {
                            centerHorizontallyTo(parent)
                            // A bias of 0.4 puts 40% of the free height above the box. In an
                            // 800dp-tall area that is (800 - 317) * 0.4 ≈ 193dp above and about
                            // 290dp below, which leaves room for the button.
                            centerVerticallyTo(parent, bias = 0.4f)
                        },
                    )

                    val title = createRef()
                    Text(
                        // Code 502 has its own message
                        text = stringResource(id = if (code == 502) R.string.common_server_busy else R.string.retry_content),
                        modifier = Modifier
                            .constrainAs(
                                ref = title,
                            ) {
                                linkTo(
                                    start = dialogContainer.start,
                                    end = dialogContainer.end,
                                    startMargin = 20.dp,
                                    endMargin = 20.dp,
                                )
                                // With fillToConstraints the text is exactly 305 - 20 - 20 = 265dp
                                // wide, so longer messages wrap and stay centred inside the box.
                                width = Dimension.fillToConstraints
                                centerVerticallyTo(dialogContainer)
                            }
                            .animateEnterExit(enter = durationSpec(100)),
                        color = DialogColors.textColor(),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                    )

                    val actionRow = createRef()
                    // The button's top is 20dp below the box's bottom edge, so its position
                    // depends on both the box height and the box bias.
                    ActionButton(
                        modifier = Modifier
                            .constrainAs(
                                ref = actionRow,
                                constrainBlock = {
                                    // Sits below the dialog box
                                    centerHorizontallyTo(parent)
                                    top.linkTo(dialogContainer.bottom, 20.dp)
                                },
                            )
                            .animateEnterExit(enter = durationSpec(200)),
                        width = 150.dp,
                        height = 59.dp,
                        onClick = { onRetryAction() },
                    ) {
                        Text(text = "确定")
                    }

                    val closeButton = createRef()
                    CancelButton(
                        modifier = Modifier.constrainAs(closeButton) {
                            // The bottom margin lifts the close button 5dp above the box, and the
                            // end margin pulls it 5dp in from the box's right edge.
                            bottom.linkTo(dialogContainer.top, margin = 5.dp)
                            end.linkTo(dialogContainer.end, margin = 5.dp)
                        },
                        onClick = { onCancelAction() },
                    )
                }
            }
        }
    }
}
