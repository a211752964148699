/*
 * Shows a modal notice that the app cannot continue, picks its message from an integer error code,
 * and ends the process either when a six-second timer finishes or when the user taps the button. A
 * Compose state counter is shared between a CountDownTimer started once in a LaunchedEffect and
 * the button label, so each tick recomposes the visible seconds. The layout is a ConstraintLayout
 * in which an empty bordered Spacer serves as the card, and the message and button are positioned
 * relative to it.
 */
package androidx.core

import android.os.CountDownTimer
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import kotlin.system.exitProcess

/**
 * Takes errorType, which only selects the message text; values 2, 3 and 5 have their own strings
 * and every other value uses the default string.
 */
@Composable
fun DetectExceptionDialog(errorType: Int) {

    // The dismiss handler is empty, so nothing in this composable closes the dialog; the only ways
    // out are the timer finishing and the button, and both terminate the process.
    AndroidDialog(onDismissRequest = {}) {
        // The state starts at false and targets true, so AnimatedVisibility runs fadeIn on the
        // first composition instead of appearing already visible.
        val mIsVisible = remember { MutableTransitionState(false).apply { targetState = true } }
        // Starts at 5 so the label has a value before the first tick arrives.
        var mCountdown by remember { mutableStateOf(5) }

        // Counts down the remaining seconds and closes the app when the time is up
        LaunchedEffect(key1 = Unit) {
            // The timer gives six seconds in one-second ticks; each tick stores the remaining time
            // truncated to whole seconds.
            val detectTimer: CountDownTimer =
                object : CountDownTimer(6000L, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Integer division floors the value, for example 4990 ms becomes 4, so the
                        // label drops to the next lower second.
                        mCountdown = (millisUntilFinished / 1000).toInt()
                    }

                    override fun onFinish() {
                        // exitProcess(0) ends the whole process with status 0, not just this
                        // screen.
                        exitProcess(0)
                    }
                }
            detectTimer.start()
        }
        AnimatedVisibility(
            visibleState = mIsVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The background comes from scrim() and is drawn at 90 percent alpha over the content
            // behind the dialog.
            Column(
                modifier = Modifier.background(SolidColor(scrim()), alpha = 0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val (rootView) = createRefs()
                    // This Spacer draws nothing but its rounded border and fill, and the message
                    // and button are anchored to its reference.
                    Spacer(
                        modifier = Modifier
                            .size(
                                width = 305.dp,
                                height = 317.dp
                            )
                            .border(1.dp, Color.Black, shape = RoundedCornerShape(8))
                            .background(surface(), shape = RoundedCornerShape(8))
                            .constrainAs(rootView) {
                                centerHorizontallyTo(parent)
                                // A bias of 0.4 places the card slightly above the vertical
                                // center.
                                centerVerticallyTo(parent, 0.4f)
                            }
                    )

                    val stringRes = when (errorType) {
                        2 -> R.string.common_virtual_x86
                        3 -> R.string.common_vpn_title
                        5 -> R.string.common_ban
                        else -> R.string.common_virtual_title
                    }

                    val username = createRef()
                    Text(
                        text = stringResource(stringRes),
                        modifier = Modifier
                            .constrainAs(username) {
                                linkTo(
                                    start = rootView.start, startMargin = 20.dp,
                                    end = rootView.end, endMargin = 20.dp
                                )
                                centerVerticallyTo(rootView)
                                // The width stretches between the card's edges minus both margins:
                                // 305 − 20 − 20 gives 265 dp of text width.
                                width = Dimension.fillToConstraints
                            }
                            .animateEnterExit(enter = enterTransition(100)),
                        color = title(),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center
                    )

                    val action = createRef()
                    // The button sits 20 dp below the card; tapping it exits immediately without
                    // waiting for the countdown.
                    BaseButton(
                        modifier = Modifier
                            .constrainAs(action) {
                                centerHorizontallyTo(parent)
                                top.linkTo(rootView.bottom, margin = 20.dp)
                            }
                            .animateEnterExit(enter = enterTransition(200)),
                        width = 150.dp,
                        height = 59.dp,
                        onClick = {
                            exitProcess(0)
                        }
                    ) {
                        // Reading mCountdown here ties the label to the timer, so each tick's new
                        // value recomposes it as, for example, "3s".
                        Text(
                            text = "${mCountdown}s",
                            fontSize = 19.sp,
                            color = text()
                        )
                    }

                }
            }
        }

    }
}
