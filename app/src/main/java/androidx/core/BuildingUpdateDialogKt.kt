/*
 * Shows a dialog after a building level-up and fades in one of two card layouts. The layout is
 * chosen once from t20.b.c().levelUpState when the dialog first composes. BuildingUpdateDialog
 * remembers that flag and hands it to two one-time coroutines. It passes the live levelUpState
 * State object, plus the AnimatedVisibilityScope that animateEnterExit needs, to either
 * BuildingUpgradeUI or SpecialUpgradeUI. Both layouts center a 294x397dp card in a
 * ConstraintLayout and link each element to the card or a neighbour. The building layout closes
 * through its OK text, which calls checkLevelUpAndDismiss; the special layout's confirm button
 * passes GameAction.ShowBuildingUpdate(false, ...) to t20.b.a itself.
 */
package androidx.core

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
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
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import com.meltenex.sheepmergefight.ui.game.GameAction

/**
 * Reads the level-up state once to pick a layout, starts two one-time effects and fades the chosen
 * layout in. The context defaults to LocalContext.current and is passed down to both effects and
 * to the building layout.
 */
@Composable
fun BuildingUpdateDialog(context: Context = LocalContext.current) {
    AndroidDialog({}) {
        // The state starts at false with target true, so the fade-in plays on first composition
        // instead of the content appearing already visible.
        val state = remember { MutableTransitionState(false).apply { targetState = true } }
        // The flag is computed once inside remember, so the layout choice stays fixed for the
        // dialog's lifetime even if levelUpState changes later. True selects BuildingUpgradeUI and
        // false selects SpecialUpgradeUI.
        val buildingLevel =
            remember { xe.g(t20.b.c().levelUpState.value.f()) }
        // Both effects are keyed on Unit, so each starts once when the dialog enters composition
        // and is cancelled when it leaves. They receive the remembered flag rather than rereading
        // the state.
        LaunchedEffect(Unit) { sendUpdateEventCoroutine(buildingLevel)
        }
        // This is a separate LaunchedEffect from the one above, so the two coroutines run side by
        // side and neither waits for the other to finish.
        LaunchedEffect(Unit) { showAdIfNeededCoroutine(buildingLevel, context)
        }
        BackHandler(enabled = false) {
            checkLevelUpAndDismiss(buildingLevel, context)
        }
        // Each layout receives this AnimatedVisibilityScope as its first argument, because
        // animateEnterExit can only be called inside that scope.
        AnimatedVisibility(
            visibleState = state,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            if (buildingLevel) {
                // The State object is passed rather than its value, so each layout reads
                // state.value itself and recomposes when the level-up state changes.
                BuildingUpgradeUI(this, t20.b.c().levelUpState, context) {
                    checkLevelUpAndDismiss(buildingLevel, context)
                }
            } else {
                SpecialUpgradeUI(this, t20.b.c().levelUpState)
            }
        }
    }
}

/**
 * Runs for both layouts' dismissal in the building case. The extra n.a call only happens when
 * buildingLevel is true, d() is true and the level is odd and in 3..9. For example, level 5 calls
 * it, while levels 4 and 11 do not. The dismiss action below is dispatched in every case.
 */
private fun checkLevelUpAndDismiss(
    buildingLevel: Boolean,
    context: Context
) {
    // Because of short-circuit evaluation, a false buildingLevel skips reading
    // levelUpState.value.d() entirely.
    if (buildingLevel
        && t20.b.c().levelUpState.value.d()
    ) {
        // Negative odd values pass this test, since -3 % 2 is -1 in Kotlin, but the range check
        // below rejects them. For 7, 7 % 2 is 1 and 3 <= 7 < 10 holds, so n.a runs.
        if (s20.p().value.toInt() % 2 != 0) {
            val level = s20.p().value.toInt()
            if (level >= 3 && level < 10) {
                n.a(context)
            }
        }
    }
    // The dismiss action is sent last, so n.a(context) has already run by the time
    // ShowBuildingUpdate(false, ...) is dispatched.
    t20.b.a(GameAction.ShowBuildingUpdate(false, t20.b.c().levelUpState.value.f()))
}

/**
 * Builds the building card with a title above it, then level text, icon, income row, an optional
 * buff row, reward row, confirm box and OK text, each linked inside the ConstraintLayout. onOk is
 * invoked only from the OK text's click.
 */
@Composable
private fun BuildingUpgradeUI(
    scope: AnimatedVisibilityScope,
    state: State<bf>,
    context: Context = LocalContext.current,
    onOk: () -> Unit
) {
    // The icon is chosen from the level at first composition and is not recomputed if the level
    // changes while the dialog is open.
    val icon = remember { ResourceLookup.iconResId(context, s20.p().value.toInt()) }

    // The column is tinted at 0.9 alpha and the ConstraintLayout inside it fills the available
    // size, so centerTo(parent) centers the card in whatever space the dialog gives.
    Column(
        modifier = Modifier
            .background(SolidColor(sj.x()), alpha = 0.9f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Six references are destructured here. The title, income row and OK text are never
            // linked to by anything else, so they use inline createRef() calls instead.
            val (background, levelText, buildingIcon, levelUpBuff, rewardRow, confirmButton) = createRefs()

            // Background
            Spacer(
                modifier = Modifier
                    .size(294.dp, 397.dp)
                    .border(1.dp, Color.Black, RoundedCornerShape(8))
                    .background(sj.f(), RoundedCornerShape(8))
                    .constrainAs(background) {
                        centerTo(parent)
                    }
            )
            // Title
            Text(
                text = stringResource(id = R.string.building_update_success),
                modifier = with(scope) {
                    Modifier
                        .constrainAs(createRef()) {
                            // The bottom is linked to the card's top with a 14dp gap, so the title
                            // sits above the card rather than inside it.
                            bottom.linkTo(background.top, margin = 14.dp)
                            centerHorizontallyTo(background)
                        }
                        .animateEnterExit(enter = pn1.a(50))
                },
                color = sj.f(),
                fontSize = 32.sp
            )

            // Level Text
            Text(
                text = "Lv.${s20.p().value}",
                modifier = with(scope) {
                    // The level text is centered across the parent rather than the card. Because
                    // the card is itself centered in the parent, the two still line up
                    // horizontally.
                    Modifier
                        .constrainAs(levelText) {
                            top.linkTo(background.top, margin = 15.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .animateEnterExit(enter = pn1.a(150))
                },
                color = Color.White,
                fontSize = 23.sp
            )

            // Building Icon
            r90.a(
                painterResource(icon),
                with(scope) {
                    Modifier
                        .size(101.dp, 75.dp)
                        .constrainAs(buildingIcon) {
                            // The elements stack top-down: the level text sits 15dp below the card
                            // top, the icon 5dp below the level text, and the income row 17dp
                            // below the icon.
                            top.linkTo(levelText.bottom, margin = 5.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .animateEnterExit(enter = pn1.a(250))
                }
            )

            // Income Row
            Row(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(createRef()) {
                            top.linkTo(buildingIcon.bottom, margin = 17.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .animateEnterExit(enter = pn1.a(350))
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                r90.a(
                    painterResource(R.drawable.icon_building_income),
                    Modifier
                        .padding(end = 12.dp)
                        .size(33.dp, 19.dp)
                )
                // The level is converted to Int and passed to s81.c. The result of zo1.a.a on that
                // value is placed between "$ " and "/s".
                Text(
                    text = "$ ${zo1.a.a(s81.c(s20.p().value.toInt()))}/s",
                    color = sj.y(),
                    fontSize = 20.sp
                )
            }


            // Level Up Buff (when applicable)
            if (state.value.e()) {
                // This row is composed only when state.value.e() is true. When it is absent,
                // nothing else links to levelUpBuff, so the other elements keep their positions.
                Row(
                    modifier = with(scope) {
                        // Size comes before background so the rounded fill covers the full 223x38
                        // area.
                        Modifier
                            .size(223.dp, 38.dp)
                            .animateEnterExit(enter = pn1.a(450))
                            .background(sj.e(), RoundedCornerShape(15))
                            .constrainAs(levelUpBuff) {
                                // This row is placed relative to the reward row, 12dp above it.
                                bottom.linkTo(rewardRow.top, margin = 12.dp)
                                centerHorizontallyTo(background)
                            }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Padding comes before size, so the icon occupies 46x35dp inside 18dp start
                    // and 11dp end padding. That takes 75dp of the row's 223dp width.
                    r90.a(
                        painterResource(R.drawable.icon_special_buff),
                        Modifier
                            .padding(start = 18.dp, end = 11.dp)
                            .size(36.dp + 10.dp, 25.dp + 10.dp)
                    )

                    // Row measures its children in order, so the text is measured after the icon
                    // and has at most 148dp (223 minus 75) of width left.
                    AutoSizeText(
                        text = stringResource(R.string.building_update_add),
                        color = sj.y(),
                        maxFontSize = 16.sp
                    )
                }
            }

            // Reward Row
            Row(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(rewardRow) {
                            // The reward row is anchored 30dp above the card bottom. The buff row
                            // hangs off this row's top, so moving this row moves the buff row with
                            // it.
                            bottom.linkTo(background.bottom, margin = 30.dp)
                            centerHorizontallyTo(background)
                        }
                        .animateEnterExit(enter = pn1.a(550))
                },
                verticalAlignment = Alignment.Top
            ) {
                RewardItem(
                    text = "+${state.value.c()?.gold}",
                    icon = BuildingDialogComposables.iconLambda,
                )
                // Both items read c() from the same state value, gold first and diamond second.
                // Two 107dp items plus this 9dp spacer span 223dp, matching the buff row's width.
                Spacer(modifier = Modifier.width(9.dp))
                RewardItem(
                    text = "+${state.value.c()?.diamond}",
                    icon = BuildingDialogComposables.secondIconLambda,
                )
            }

            // Confirm Button
            Box(
                with(scope) {
                    Modifier
                        .constrainAs(confirmButton) {
                            bottom.linkTo(background.top, margin = 20.dp + 34.dp)
                            centerTo(background)
                        }
                        .animateEnterExit(enter = pn1.a(650))
                },
                contentAlignment = Alignment.TopStart
            ) {
                // The Box is always composed, even when the button is hidden, so the OK text's
                // links to confirmButton still resolve.
                if (state.value.d()) {
                    // The button gets a fixed 145x57dp size and LaunchInContext(context) as its
                    // click handler. It does not call onOk.
                    cc.a(
                        width = 145.dp,
                        height = 57.dp,
                        onClick = LaunchInContext(context),
                        content = BuildingDialogComposables.closeLabelLambda,
                    )
                }
            }

            Text(
                text = "OK",
                modifier = with(scope) {
                    // The OK text is the only thing in this layout that leads to onOk and the
                    // dismiss action.
                    Modifier
                        .constrainAs(createRef()) {
                            // Linking both top and bottom to the confirm box centers the OK text
                            // vertically on it. Horizontally, the text spans from 25dp past the
                            // box's end to the card's end.
                            top.linkTo(confirmButton.top)
                            bottom.linkTo(confirmButton.bottom)
                            start.linkTo(confirmButton.end, margin = 25.dp)
                            end.linkTo(background.end)

                        }
                        .clickableScale(onClick = { onOk() })
                        .animateEnterExit(enter = pn1.a(1000))
                },

                color = sj.a(),
                fontSize = 23.sp
            )
        }
    }
}

/**
 * Draws a fixed 107x49dp rounded pill with the icon lambda first and the text after it. The text
 * fills the remaining width and centers itself, so the label is centered in the space right of the
 * icon.
 */
@Composable
private fun RewardItem(
    text: String,
    icon: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .size(107.dp, 49.dp)
            .background(sj.e(), RoundedCornerShape(15)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = sj.y(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Uses the same card size and title placement as the building layout, then an animation, an income
 * row and a confirm button. state.value.f() is read in three places: the animation, the income
 * text and the value in the dismiss action.
 */
@Composable
private fun SpecialUpgradeUI(scope: AnimatedVisibilityScope, state: State<bf>) {
    // This layout has no OK text. Its confirm button dispatches the dismiss action directly and
    // never goes through checkLevelUpAndDismiss, so n.a is not called from here.
    Column(
        modifier = Modifier
            .background(SolidColor(sj.E()), alpha = 0.9f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Four references are created. The title uses an inline createRef() because nothing
            // links to it.
            val (background, confirmButton, incomeRow, sheepLottie) = createRefs()

            // Background
            Spacer(
                modifier = Modifier
                    .size(width = 294.dp, height = 397.dp)
                    .border(1.dp, Color.Black, RoundedCornerShape(8))
                    .background(sj.f(), RoundedCornerShape(8))
                    .constrainAs(background) {
                        centerTo(parent)
                    },
            )

            // Title
            Text(
                text = stringResource(R.string.building_unlock_special),
                modifier = with(scope) {
                    Modifier
                        .constrainAs(createRef()) {
                            bottom.linkTo(background.top, margin = 14.dp)
                            centerHorizontallyTo(background)
                        }
                        .animateEnterExit(enter = pn1.a(50))
                },
                color = sj.f(),
                fontSize = 32.sp
            )

            // The animation is bounded between the card top and the income row top. Its height
            // wraps its content.
            SpecialSheepLottie(
                with(scope) {
                    Modifier
                        .constrainAs(sheepLottie) {
                            top.linkTo(background.top)
                            bottom.linkTo(incomeRow.top)
                            height = Dimension.wrapContent
                        }
                        .animateEnterExit(enter = pn1.a(150))
                },
                state.value.f(),
                130.dp
            )

            // Income Row
            Row(
                modifier = with(scope) {
                    // Size and background are chained after with(scope) returns, since they need
                    // no AnimatedVisibilityScope. The row therefore measures 223x39dp and sits
                    // 17dp below the card top.
                    Modifier
                        .constrainAs(incomeRow) {
                            top.linkTo(background.top, margin = 17.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .animateEnterExit(enter = pn1.a(250))
                }
                    .size(223.dp, 39.dp)
                    .background(sj.e(), RoundedCornerShape(15)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has only start padding, so the text follows directly after it. With
                // fillMaxWidth and center alignment, the text is centered in what is left of the
                // 223dp row.
                r90.a(
                    painterResource(R.drawable.icon_building_income),
                    Modifier
                        .padding(start = 20.dp)
                        .size(33.dp, 19.dp)
                )
                // The result of og1.formatSpecialRate and the building_income string are joined
                // with a single space.
                Text(
                    text = og1.formatSpecialRate(state.value.f()) + " " + stringResource(R.string.building_income),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = sj.y(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }

            // Confirm Button
            cc.a(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(confirmButton) {
                            top.linkTo(incomeRow.bottom)
                            bottom.linkTo(background.bottom, margin = (-30).dp)
                            // A bias of 1 pins the button to the bottom end of the span between
                            // the income row and the card bottom.
                            verticalBias = 1f
                            // Linking start and end to the card's edges centers the button
                            // horizontally on the card.
                            start.linkTo(background.start)
                            end.linkTo(background.end)
                        }
                        .animateEnterExit(enter = pn1.a(500))
                },
                width = 145.dp,
                height = 57.dp,
                onClick = { t20.b.a(GameAction.ShowBuildingUpdate(false, state.value.f())) },
                content = BuildingDialogComposables.okLabelLambda
            )
        }
    }
}
