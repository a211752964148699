/*
 * Shows a full-screen dialog that fades in, with a fixed board, a title above it, an image and two
 * value rows inside it, and a button and an OK text below it. OfflineBillDialog reads the time and
 * amount from t20.b.c().gameUiState.value, formats them, and gives each row to OfflineEarningItem,
 * which draws a label over a rounded value field. Every item enters through animateEnterExit with
 * its own delay, from 50 ms up to 2500 ms, inside one AnimatedVisibility. The button's handler and
 * the OK text's handler each read e() again when they run and pass an amount to s20.I.
 */
package androidx.core

import android.content.Context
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import com.meltenex.sheepmergefight.ui.game.GameAction

/**
 * context defaults to LocalContext.current and is used only in the button handler, as the receiver
 * of c and to resolve the success string. onDismissListener goes both to AndroidDialog and to the
 * OK text's handler.
 */
@Composable
fun OfflineBillDialog(context: Context = LocalContext.current, onDismissListener: () -> Unit) {
    AndroidDialog(onDismissListener = onDismissListener) {
        // The state starts invisible with a target of visible, so the fade-in plays once when the
        // dialog first composes. remember keeps this state across recompositions, so the animation
        // does not restart. The animateEnterExit modifiers below can only be used inside this
        // AnimatedVisibility's scope.
        AnimatedVisibility(
            visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The background is drawn at 90% opacity behind the whole layout.
            Column(
                modifier = Modifier
                    .background(brush = SolidColor(sj.x()), alpha = 0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Every child is centred horizontally on the parent, so only the vertical links
                // set positions. The title hangs above the board, the image and both rows stack
                // down from the board's top, and the button and OK text stack down from its
                // bottom.
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val (
                        refTitleBoard,
                        refTitleText,
                        refMoneyBagImage,
                        btnClose,
                        refStatTime,
                        refEssence
                    ) = createRefs()
                    // This fixed 304×333 dp spacer is the board. The title, icon and close button
                    // are all positioned from its top or bottom edge.
                    Spacer(
                        modifier = Modifier
                            .size(304.dp, 333.dp)
                            .border(1.dp, Color.Black, RoundedCornerShape(8))
                            .background(
                                color = sj.f(),
                                shape = RoundedCornerShape(8)
                            )
                            .constrainAs(refTitleBoard) {
                                // RoundedCornerShape(8) on the board is a percentage of the
                                // shorter side, so its corners have a radius of 8% of 304 dp,
                                // about 24 dp.
                                centerHorizontallyTo(parent)
                                // A bias of 0.45 puts the board slightly above the vertical
                                // centre.
                                centerVerticallyTo(parent, bias = 0.45f)
                            }
                    )
                    Text(
                        text = stringResource(R.string.offline_title),
                        modifier = Modifier
                            .constrainAs(refTitleText) {
                                centerHorizontallyTo(parent)
                                // The title sits outside the board, with its bottom 15 dp above
                                // the board's top.
                                bottom.linkTo(refTitleBoard.top, margin = 15.dp)
                            }
                            .animateEnterExit(
                                enter = pn1.a(delayMillis = 50)
                            ),
                        color = sj.f(),
                        fontSize = 33.sp
                    )
                    r90.a(
                        painter = painterResource(R.drawable.icon_offline_tips),
                        modifier = Modifier.size(138.dp, 104.dp).constrainAs(refMoneyBagImage) {
                            centerHorizontallyTo(parent)
                            // The image is linked to the board's top rather than to the title, so
                            // it sits inside the board, 22 dp below its top edge.
                            top.linkTo(refTitleBoard.top, margin = 22.dp)
                        }.animateEnterExit(
                            enter = pn1.a(delayMillis = 150)
                        ),
                    )
                    // Both items below read t20.b.c().gameUiState.value when this dialog composes.
                    OfflineEarningItem(
                        label = stringResource(R.string.offline_left_time),
                        amount = DurationFormatter.c(
                            t20.b.c().gameUiState.value.d()
                        ),
                        modifier = Modifier
                            .constrainAs(
                                ref = refStatTime
                            ) {
                                centerHorizontallyTo(parent)
                                // The image starts 22 dp down and is 104 dp tall, so this row
                                // starts 22 + 104 + 16 = 142 dp below the board's top.
                                top.linkTo(refMoneyBagImage.bottom, margin = 16.dp)
                            }
                            .animateEnterExit(enter = pn1.a(delayMillis = 250)),
                        valueColor = sj.y()
                    )
                    // The shown amount is "$ " followed by the result of zo1.a.a for e(). The
                    // button doubles the same e() value, and the OK text passes it on.
                    OfflineEarningItem(
                        label = stringResource(R.string.offline_reward),
                        amount = "$ " + zo1.a.a(t20.b.c().gameUiState.value.e()),
                        modifier = Modifier
                            .constrainAs(
                                ref = refEssence
                            ) {
                                centerHorizontallyTo(parent)
                                // This row follows the time row, whose height is its 12 sp label
                                // plus the 4 dp gap and the 40 dp field.
                                top.linkTo(refStatTime.bottom, margin = 9.dp)
                            }
                            .animateEnterExit(enter = pn1.a(350)),
                        valueColor = sj.u()
                    )
                    // The button uses the drawable btn_x2_coins_x at 150×59 dp, and its click
                    // block runs inside context.c. It is the only item linked directly to the
                    // board's bottom edge.
                    cc.a(
                        Modifier.constrainAs(btnClose) {
                            centerHorizontallyTo(parent)
                            top.linkTo(refTitleBoard.bottom, margin = 19.dp)
                        }.animateEnterExit(
                            enter = pn1.a(delayMillis = 450)
                        ),
                        value = R.drawable.btn_x2_coins_x,
                        width = 150.dp,
                        height = 59.dp,
                        onClick = {
                            context.c {
                                // This path passes twice the value, while the OK text below passes
                                // it unchanged. Each path calls s20.I once, with its own
                                // amount.
                                val newCoins = t20.b.c().gameUiState.value.e() * 2
                                // newCoins is computed from e() at click time, not at composition.
                                // For example, an e() of 500 gives 1000 here.
                                s20.I(newCoins)
                                pm1.d(context.getString(R.string.offline_double_success))

                                // The value is read and handed on before this action is sent with
                                // 0L. onDismissListener is not called on this path.
                                t20.b.a(GameAction.ShowOfflineBill(0L))
                            }
                        },
                        style = tl.a()
                    )
                    val refHintText = createRef()
                    // This text fades in at 2500 ms, well after the 50–450 ms steps of the other
                    // items, so the close button shows first. Its ref is created here rather than
                    // in the destructuring list above.
                    Text(
                        text = "OK",
                        modifier = Modifier
                            .f {
                                // s20.I runs before onDismissListener, so it is called even if the
                                // dismissal removes this composable.
                                s20.I(t20.b.c().gameUiState.value.e())
                                onDismissListener()
                            }
                            .constrainAs(
                                ref = refHintText
                            ) {
                                centerHorizontallyTo(parent)
                                // Below the board, the button takes 19 + 59 dp and this gap takes
                                // 17 dp, so the OK text starts 95 dp under the board's bottom
                                // edge.
                                top.linkTo(btnClose.bottom, margin = 17.dp)
                            }
                            .animateEnterExit(
                                enter = pn1.a(delayMillis = 2500)
                            ),
                        color = sj.a(),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }

        }
    }
}

/**
 * This shows a label above a fixed 230×40 dp rounded field holding the amount.
 */
@Composable
fun OfflineEarningItem(
    modifier: Modifier = Modifier,
    label: String,
    amount: String,
    valueColor: Color = sj.u()
) {
    // The caller's modifier goes on this Column, so the constraints and enter animation passed in
    // move and fade the label and the field together.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = sj.n(),
            fontSize = 12.sp
        )
        // Padding comes first, so the 4 dp gap lies outside the background. size then fixes the
        // field at 230×40 dp, and wrapContentHeight lets the text take its own height and centres
        // it vertically in those 40 dp. RoundedCornerShape(20) is 20% of the 40 dp side, which
        // gives an 8 dp corner radius.
        Text(
            text = amount,
            modifier = Modifier
                .padding(top = 4.dp)
                .background(sj.e(), RoundedCornerShape(20))
                .size(230.dp, 40.dp)
                .wrapContentHeight(),
            color = valueColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
