/*
 * Renders an upgrade dialog as a Compose overlay: a column that fades in, holding a top bar and a
 * ConstraintLayout with a framed background, an inner panel, two UpgradeItem rows, a title and an
 * overlay shown only while a flag is set. On first composition it dispatches
 * UpgradeAction.Empty.INSTANCE, and it reads model.uiState through .value for each row's level and
 * count. Each UpgradeItem draws a ten-dot level meter and a percentage label, and has a button
 * that dispatches UpgradeAction.UpdateDiscount(type). The button dispatches only while the level
 * is below 10 and the uiState e() flag is false. The lambda passed to ei.a is the only place
 * onDismissCallback is called.
 */
package com.meltenex.sheepmergefight.ui.upgrade

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.core.CommonTopBar
import androidx.core.cc
import androidx.core.r90
import androidx.core.sj
import androidx.core.zj
import androidx.core.ei
import androidx.core.tg0
import androidx.core.pn1
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.app.App

/**
 * Nothing in this function sets visibilityState back to false, so the fadeOut exit is never
 * started from here.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun UpgradeDialog(
    model: UpgradeViewModel = hiltViewModel(),
    onDismissCallback: () -> Unit
) {
    // Keying LaunchedEffect on Unit runs the Empty dispatch once per entry into composition rather
    // than on every recomposition.
    LaunchedEffect(Unit) {
        model.dispatch(UpgradeAction.Empty.INSTANCE)
    }
    // remember keeps the same uiState holder across recompositions, and current values are read
    // through .value at each use below.
    val state = remember {
        model.uiState
    }
    //定义动画的过渡状态
    val visibilityState = remember {
        // Starting at false with a target of true makes AnimatedVisibility play fadeIn on first
        // display instead of appearing at once.
        MutableTransitionState(false).apply {
            targetState = true
        }
    }
    AnimatedVisibility(
        visibleState = visibilityState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier
                .background(SolidColor(sj.x()), alpha = 0.9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonTopBar()
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // itemsRef's constraints can name titleRef before zj.a is composed, because
                // ConstraintLayout resolves every reference together.
                val (dialogBg, titleRef, itemsRef) = createRefs()
                // The outer 305 by 411 dp frame is centred in the parent, and its top and end
                // edges anchor the title and the ei.a element.
                Spacer(
                    modifier = Modifier
                        .size(305.dp, 411.dp)
                        .border(
                            width = 1.dp,
                            color = Color.Black,
                            shape = RoundedCornerShape(18.dp)
                        )
                        .background(
                            color = sj.f(),
                            shape = RoundedCornerShape(18.dp),
                        )
                        .constrainAs(dialogBg) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent, 0.5f)
                        }
                )
                // The inner 255 by 335 dp panel is linked between the title's bottom and the
                // frame's bottom, so a taller title moves the panel down.
                Spacer(
                    modifier = Modifier
                        .size(255.dp, 335.dp)
                        .constrainAs(itemsRef) {
                            centerHorizontallyTo(dialogBg)
                            linkTo(top = titleRef.bottom, bottom = dialogBg.bottom)
                        }
                        .animateEnterExit(enter = pn1.a(50))
                        .background(
                            color = sj.e(),
                            shape = RoundedCornerShape(18.dp),
                        )
                )
                // fillToConstraints gives this column the panel's width, and centring it
                // vertically on itemsRef stacks both rows over the panel.
                Column(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            centerVerticallyTo(itemsRef, 0.5f)
                            linkTo(start = itemsRef.start, end = itemsRef.end)
                            width = Dimension.fillToConstraints
                        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Type 1 takes its level from f() and its count from g(). Type 2 below uses
                    // d() and c(). The type number also picks the row's icon and text and becomes
                    // the argument of UpdateDiscount.
                    UpgradeItem(
                        modifier = Modifier.animateEnterExit(enter = pn1.a(200)),
                        type = 1,
                        model = model,
                        level = state.value.f(),
                        count = state.value.g()
                    )
                    Spacer(
                        modifier = Modifier
                            .height(30.dp)
                    )
                    UpgradeItem(
                        modifier = Modifier.animateEnterExit(enter = pn1.a(300)),
                        type = 2,
                        model = model,
                        level = state.value.d(),
                        count = state.value.c()
                    )
                }
                // The negative margin places the title's bottom 23 dp below the frame's top edge,
                // so the title overlaps the frame's upper border.
                zj.a(
                    Modifier
                        .constrainAs(titleRef) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(dialogBg.top, (-23).dp)
                        },
                    stringResource(id = R.string.upgrade_title)
                )
                ei.a(
                    Modifier
                        .constrainAs(createRef()) {
                            top.linkTo(titleRef.top, 5.dp)
                            // The -5 dp end margin lets this element extend 5 dp past the frame's
                            // end, with its top set 5 dp below the title's top.
                            end.linkTo(dialogBg.end, (-5).dp)
                        }
                        .animateEnterExit(enter = pn1.a(500))
                ) {
                    onDismissCallback()
                }
                // Loading indicator over the items while an upgrade is in progress
                if (model.uiState.value.e()) {
                    tg0.a(
                        Modifier.constrainAs(createRef()) {
                            centerTo(itemsRef)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun UpgradeItem(
    modifier: Modifier = Modifier,
    type: Int,
    model: UpgradeViewModel,
    level: Int,
    count: Int,
) {
    // Keying remember on level recomputes the flag whenever level changes. For example, level 9
    // gives false and level 10 gives true.
    val isMaxLevel = remember(level) {
        mutableStateOf(level >= 10)
    }
    ConstraintLayout(
        modifier = modifier
            .padding(start = 15.dp)
            .fillMaxWidth()
    ) {
        val (icon, button, bg, dots, percent) = createRefs()
        Spacer(
            modifier = Modifier
                .size(126.dp, 116.dp)
                .background(
                    color = sj.d(),
                    shape = RoundedCornerShape(15.dp)
                )
                .constrainAs(bg) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        )
        // A bias of 0.8 places the icon nearer the dots than the top of bg. Type 1 gets an 87 dp
        // width and type 2 gets 105 dp.
        r90.a(
            painter = painterResource(id = if (type == 1) R.drawable.icon_offline_level else R.drawable.icon_discounted_prices_level),
            modifier = Modifier
                .constrainAs(icon) {
                    centerHorizontallyTo(bg)
                    linkTo(top = bg.top, bottom = dots.top, bias = 0.8f)
                }
                .padding(bottom = if (type == 1) 7.dp else 4.dp)
                .width(if (type == 1) 87.dp else 105.dp),
            contentScale = ContentScale.FillWidth
        )
        Canvas(modifier = Modifier
            .padding(bottom = 5.dp)
            .height(6.dp)
            .constrainAs(dots) {
                centerHorizontallyTo(bg)
                bottom.linkTo(parent.bottom, 10.dp)
            }) {
            drawContext.canvas
            // One dot per level, filled up to the current level
            for (i in 0 until 10) {
                // A dot gets sj.s() when i < level. At level 3, dots 0 to 2 get sj.s() and dots 3
                // to 9 get sj.h().
                val color = if (level <= i) sj.h() else sj.s()
                // The radius is screen width in pixels times 0.0083333334, about 1/120. A 1080 px
                // wide screen gives a radius of about 9 px, independent of density, while the
                // spacing below is in dp.
                val radius = App.context().resources.displayMetrics.widthPixels * 0.0083333334f

                // Offsets of (i - 4.5) steps of 9 dp spread the ten dots symmetrically around the
                // centre, from -40.5 dp for i = 0 to +40.5 dp for i = 9.
                val currentX = center.x + 9.dp.toPx() * (i - 4.5f)
                drawCircle(
                    color = color, center = center.copy(
                        x = currentX
                    ), radius = radius
                )
            }
        }
        // level is passed as the format argument of the chosen string resource.
        Text(
            text = stringResource(id = if (type == 1) R.string.upgrade_offline_revenue else R.string.upgrade_discounted_prices, level),
            fontSize = 13.3.sp,
            color = sj.y(),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(createRef()) {
                linkTo(top = parent.top, bottom = percent.top)
                linkTo(start = bg.end, end = parent.end)
                width = Dimension.fillToConstraints
            }
        )
        // Below max, the label shows the next level's bonus at 5 percent per level, so level 3
        // shows "+20%". At max it shows the current level's bonus, so level 10 shows "+50%" and
        // level 12 shows "+60%".
        Text(
            text = "+" + (if (isMaxLevel.value) level * 5 else (level + 1) * 5) + "%",
            fontSize = 11.sp,
            color = sj.D(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .size(94.dp, 21.dp)
                .background(
                    color = sj.d(),
                    shape = RoundedCornerShape(50)
                )
                .constrainAs(percent) {
                    bottom.linkTo(button.top, 5.dp)
                    centerHorizontallyTo(button)
                }
                .wrapContentHeight()
        )
        cc.a(
            modifier = Modifier.constrainAs(button) {
                bottom.linkTo(parent.bottom, 9.dp)
                linkTo(start = bg.end, end = parent.end)
            },
            iconRes = if (isMaxLevel.value) R.drawable.icon_button_common_disenable else R.drawable.icon_button_upgrade,
            width = 87.33.dp,
            height = 45.67.dp,
            onClick = {
                if (!isMaxLevel.value) {
                    // While the same e() flag that shows the overlay in UpgradeDialog is true,
                    // taps dispatch nothing, so a second UpdateDiscount cannot start before the
                    // first clears the flag.
                    if (!model.uiState.value.e()){
                        model.dispatch(UpgradeAction.UpdateDiscount(type))
                    }
                }
            }
        ) {
            // At max level the button shows "MAX" over the disabled icon. Otherwise it shows the
            // gold icon followed by the count.
            if (isMaxLevel.value) {
                Text(
                    text = "MAX",
                    fontSize = 12.5.sp,
                    color = Color.White
                )
            } else {
                r90.a(
                    painter = painterResource(id = R.drawable.icon_gold_top_bar), modifier = Modifier
                        .padding(end = 4.dp)
                        .size(19.33.dp, 17.67.dp)
                )
                // A count of zero or below is shown as "---" instead of the number.
                Text(
                    text = if (count > 0) count.toString() else "---",
                    fontSize = 12.5.sp,
                    color = Color.White
                )
            }
        }
    }
}
