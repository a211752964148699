/*
 * Shows a panel that fades in over a 0.9-alpha backdrop, with a title banner, a content card
 * holding a timed progress bar, a close button and two purchase buttons. PublicityDialog reads
 * PublicityViewModel.state and leftTimeState, sends PublicityAction values back through onAction,
 * and passes the model down to PublicityContent and PublicityProgress. The tutorial step i() read
 * from the shared GuideState changes its behaviour. Steps 9 and 10 lay PublicityTutorial over
 * everything. Step 11 adds a Finger near the buttons, makes the diamond button also call t20.b.a
 * with GameAction.Refresh, and keeps the close button from dismissing.
 */
package com.meltenex.sheepmergefight.ui.publicity

import androidx.core.clickableNoIndication
import androidx.core.paintFullBounds
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.cc
import androidx.core.ei
import androidx.core.DurationFormatter
import androidx.core.n
import androidx.core.pn1
import androidx.core.r90
import androidx.core.sj
import androidx.core.t20
import androidx.core.tg0
import androidx.core.GuideState
import androidx.core.Finger
import androidx.core.TextTip
import androidx.hilt.navigation.compose.hiltViewModel
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.ui.game.GameAction
import kotlinx.coroutines.delay

/**
 * onDismissCallback is invoked only from the close button, and only outside tutorial step 11;
 * model and context default to the Hilt view model and the composition's Context.
 */
@Composable
fun PublicityDialog(
    model: PublicityViewModel = hiltViewModel(),
    context: Context = LocalContext.current,
    onDismissCallback: () -> Unit
) {
    // Starting at false with target true makes AnimatedVisibility run fadeIn when the dialog first
    // enters composition; remember keeps the same transition state across recompositions.
    val visible = remember { MutableTransitionState(false).apply { targetState = true } }
    // Recomputed whenever the state value changes. It is true only when g() is false and d() is
    // below h(): d()=2, h()=5 gives true, while d()=5, h()=5 gives false. It picks the image for
    // the second button and gates that button's click.
    val canGet = remember(model.state.value) { model.state.value.run { !g() && d() < h() } }
    // The State object is captured once, but its value is read during composition below, so
    // tutorial step changes still recompose the dialog.
    val tutorialViewState = remember { t20.b.c().gameUiState }
    // Keyed on Unit, so the Empty action is sent once each time the dialog enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        model.onAction(PublicityAction.Empty.INSTANCE)
    }
    AnimatedVisibility(
        visibleState = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            Modifier
                .background(
                    SolidColor(sj.x()),
                    alpha = 0.9f
                ),
            Arrangement.Top,
            Alignment.Start
        ) {
            ConstraintLayout(Modifier.fillMaxSize()) {
                val (bg, tip, btnGroup) = createRefs()
                Spacer(
                    Modifier
                        .size(305.dp, 325.dp)
                        .border(1.dp, Color.Black, RoundedCornerShape(18.dp))
                        .background(sj.f(), RoundedCornerShape(18.dp))
                        .constrainAs(bg) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent)
                        }
                )
                Box(
                    Modifier.size(262.dp, 107.dp).paintFullBounds(painterResource(R.drawable.icon_publicity_title_bg))
                        .constrainAs(tip) {
                            centerHorizontallyTo(parent)
                            // The negative margin on the bottom link puts the banner's bottom edge
                            // 22dp below the card's top, so the banner overlaps the card.
                            bottom.linkTo(bg.top, (-22).dp)
                        }
                ) {
                    Text(
                        stringResource(id = R.string.publicity_title),
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 12.dp),
                        Color.White,
                        20.sp
                    )
                }
                val freeAdBtnRef = createRef()
                ei.a(
                    Modifier
                        .constrainAs(freeAdBtnRef) {
                            top.linkTo(tip.top, 10.dp)
                            // Sits 10dp under the banner's top, and the negative end margin pushes
                            // it 8dp past the card's right edge.
                            end.linkTo(bg.end, (-8).dp)
                        }
                        .animateEnterExit(enter = pn1.a(800))
                ) {
                    // At tutorial step 11 the click does nothing, so the dialog stays open at that
                    // step.
                    if (tutorialViewState.value.i() != 11) onDismissCallback()
                }
                Row(
                    Modifier
                        .constrainAs(btnGroup) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(bg.bottom, 35.dp)
                        }
                        .animateEnterExit(enter = pn1.a(300)),
                    Arrangement.Start,
                    Alignment.Top
                ) {
                    // The diamond purchase sends BuyPublicity(2); at tutorial step 11 it also
                    // calls t20.b.a with GameAction.Refresh, after the buy action has been sent.
                    cc.a(
                        img = R.drawable.icon_publicity_btn,
                        width = 108.dp,
                        height = 50.dp,
                        onClick = {
                            model.onAction(
                                PublicityAction.BuyPublicity(2)
                            )
                            if (tutorialViewState.value.i() == 11) {
                                t20.b.a(GameAction.Refresh.INSTANCE)
                            }
                        },
                        content = {
                            r90.a(
                                painterResource(R.drawable.icon_diamond_top_bar),
                                Modifier
                                    .padding(end = 5.dp)
                                    .size(24.67.dp, 22.67.dp)
                            )
                            Text(
                                text = with(model.state.value) {
                                    // Label choice: e()=0 shows "---". A non-zero e() shows the
                                    // free string when c() is true and otherwise the number
                                    // itself, so e()=30 with c() false shows "30".
                                    if (e() != 0) {
                                        if (c()) {
                                            stringResource(R.string.publicity_free)
                                        } else {
                                            e().toString()
                                        }
                                    } else {
                                        "---"
                                    }
                                },
                                color = sj.a(),
                                fontSize = 16.sp,
                            )
                        }
                    )
                    Spacer(Modifier.width(30.dp))
                    // Sends BuyPublicity(1) from inside the lambda handed to n.c, and only when
                    // canGet is true; otherwise the click is ignored.
                    cc.a(
                        img = if (canGet) R.drawable.icon_button_publicity else R.drawable.icon_button_ad_disenable,
                        width = 108.dp,
                        height = 50.dp,
                        onClick = {
                            if (canGet) n.c(context) {
                                model.onAction(
                                    PublicityAction.BuyPublicity(1)
                                )
                            }
                        },
                        content = {
                            Text(
                                text = with(model.state.value) {
                                    // Shows d()/h(), for example "2/5"; h()=0 gives "-/-".
                                    if (h() == 0)
                                        "-/-" else
                                        "${d()}/${h()}"
                                },
                                color = sj.a(),
                                fontSize = 16.sp,
                            )
                        }
                    )
                }
                val contentRef = createRef()
                PublicityContent(
                    Modifier
                        .constrainAs(contentRef) {
                            centerHorizontallyTo(parent)
                            // Centred in the space between the banner's bottom and the button
                            // row's top.
                            linkTo(top = tip.bottom, bottom = btnGroup.top)
                        }
                        .animateEnterExit(enter = pn1.a(100)),
                    model
                )
                // The Finger goes 50dp below the top of the button row and 80dp from its start,
                // which is inside the first button's 108dp width.
                if (tutorialViewState.value.i() == 11) {
                    val handRef = createRef()
                    Finger(
                        Modifier
                            .constrainAs(handRef) {
                                top.linkTo(btnGroup.top, 50.dp)
                                start.linkTo(btnGroup.start, 80.dp)
                            }
                    )
                }
                // PublicityTutorial is composed after the dialog's other children at steps 9 and
                // 10, so it is drawn on top of them.
                if (tutorialViewState.value.i() == 9
                    || tutorialViewState.value.i() == 10
                ) PublicityTutorial(
                    Modifier.fillMaxSize(),
                    tutorialViewState
                )
                // When g() is true, tg0.a is centred on the card; the same flag also forces canGet
                // to false.
                if (model.state.value.g()) {
                    val handRef = createRef()
                    tg0.a(
                        Modifier.constrainAs(handRef) {
                            centerTo(bg)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Places the content string at the top, an image in the centre and PublicityProgress at the bottom
 * of a fixed 227x175dp card whose background is painted from a drawable.
 */
@Composable
private fun PublicityContent(modifier: Modifier, model: PublicityViewModel) {
    Box(
        modifier.paintFullBounds(painterResource(R.drawable.icon_publicity_content_bg))
            .size(227.dp, 175.dp),
        Alignment.TopStart
    ) {
        Text(
            stringResource(R.string.publicity_content),
            Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 5.dp)
                .align(Alignment.TopCenter),
            sj.y(),
            fontSize = 16.sp
        )
        r90.a(
            painterResource(R.drawable.icon_publicity_buff),
            Modifier
                .padding(top = 8.dp)
                .size(81.dp, 82.dp)
                .align(Alignment.Center)
        )
        PublicityProgress(
            Modifier
                .padding(bottom = 10.dp)
                .align(Alignment.BottomCenter),
            model
        )
    }
}

@Composable
private fun PublicityProgress(modifier: Modifier, model: PublicityViewModel) {
    // The bar is 162x21dp, and its corners are clipped to 12 percent of its size, so the indicator
    // and the mask share that outline.
    Box(
        modifier
            .size(162.dp, 21.dp)
            .clip(RoundedCornerShape(12)),
        Alignment.Center
    ) {
        val viewState = model.state.value
        LinearProgressIndicator(
            progress = if (viewState.i() == 0L) 0f
            else model.leftTimeState.value.toFloat() / (viewState.i() * 12),
            Modifier.fillMaxSize(),
            sj.s(),
            sj.h()
        )
        // The mask is drawn after the indicator and covers everything except ten slots, so the bar
        // shows only through those slots; the text is drawn last, on top.
        PublicityProgressMask()
        val time = model.leftTimeState.value
        // Empty once time is zero or below; otherwise the time is formatted by
        // DurationFormatter.b.
        Text(
            text = if (time > 0L) DurationFormatter.b(time) else "",
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

@Composable
private fun PublicityProgressMask() {
    Canvas(Modifier.fillMaxSize()) {
        // Full-size rect with ten rounded slots cut out of it
        val mask = Path().apply { addRect(size.toRect()) }
        // Each slot is a 14dp square, radius 7dp around its centre, with 3dp corners and centred
        // vertically. Centres step 15.8dp from 10dp, so slot 0 sits at 10dp and slot 9 at 152.2dp,
        // inside the 162dp width.
        val reduce = Path().apply {
            repeat(10) { i ->
                addRoundRect(
                    RoundRect(
                        Rect(
                            Offset(
                                (10 + i * 15.8).dp.toPx(),
                                this@Canvas.size.height / 2
                            ),
                            7.dp.toPx()
                        ),
                        CornerRadius(3.dp.toPx())
                    )
                )
            }
        }
        // Difference subtracts the slots from the full rect, leaving the frame that drawPath
        // fills.
        val content = Path().apply {
            op(mask, reduce, PathOperation.Difference)
        }
        drawPath(content, sj.c())
    }
}

/**
 * Covers its area with a 0.8-alpha black overlay and shows TextTip, then the tip text once
 * TextTip's callback fires. A tap on the overlay calls t20.b.a with GameAction.Refresh, but only
 * once 500ms have passed since the callback.
 */
@Composable
fun PublicityTutorial(
    modifier: Modifier,
    viewState: State<GuideState>
) {
    // result records whether the callback has fired; canClick opens the overlay click.
    val result = remember { mutableStateOf(false) }
    val canClick = remember { mutableStateOf(false) }
    // Restarts whenever result changes. False closes canClick at once, while true waits 500ms
    // before opening it. If result turns false during the wait the effect is cancelled, so
    // canClick stays closed.
    LaunchedEffect(result.value) {
        if (!result.value) canClick.value = false
        else {
            delay(500)
            canClick.value = true
        }
    }
    ConstraintLayout(
        modifier
            .background(
                SolidColor(Color.Black),
                alpha = 0.8f
            )
            .clickableNoIndication {
                if (canClick.value) {
                    t20.b.a(GameAction.Refresh.INSTANCE)
                    // Resetting result hides the text and closes canClick again, so one tap after
                    // the delay sends one Refresh.
                    result.value = false
                }
            }
    ) {
        val hand = createRef()
        TextTip(
            Modifier.constrainAs(hand) {
                centerHorizontallyTo(parent)
                // A vertical bias of 0.12 places the tip near the top; the text below uses 0.82 to
                // sit near the bottom.
                centerVerticallyTo(parent, 0.12f)
            },
            viewState
        ) {
            // The callback from TextTip starts the unlock delay and shows the text below.
            result.value = true
        }
        if (result.value) {
            val text = createRef()
            Text(
                stringResource(R.string.tutorial_click_tip),
                Modifier.constrainAs(text) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent, 0.82f)
                },
                Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** PublicityDialog under the name MainNavPage uses. */
@Composable
fun publicityDialog(onDismiss: () -> Unit) = PublicityDialog(onDismissCallback = onDismiss)
