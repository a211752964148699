/*
 * Shows a full-screen activation dialog that fades in over a 90% opaque backdrop and, once on
 * entering composition, sends an Init action to the view model. The dialog holds a fixed-size
 * panel with a logo, a close button, an activate button and two task rows. Every enabled state,
 * label and progress figure is read from model.uiState.value or from Boolean State objects, so
 * changes to them recompose the dialog. ActivationItem draws each task row and switches between a
 * done icon and a clickable button by its state.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.activation.AdvancedViewModel

/**
 * 激活进阶对话框
 */
@Composable
fun ActivatingAdvancedDialog(
    model: AdvancedViewModel = hiltViewModel(),
    onDismissCallback: () -> Unit
) {
    // Keyed on Unit, so Init is sent once when the dialog enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.handleAction(AdvancedAction.Init)
    }

    // Starting at false with target true makes AnimatedVisibility play fadeIn on first display.
    // remember keeps this state across recompositions so the fade does not restart.
    val transState = remember { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(
        visibleState = transState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier
                .background(
                    brush = SolidColor(getBackgroundColor()),
                    alpha = 0.9f
                )
        ) {

            // The layout fills the screen and every element is placed against the centred panel
            // Spacer, so moving or resizing the panel moves the whole group.
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                val (panel, mLogo, btnActivate, redeemItem) = createRefs()
                val btnClose = createRef()
                val turnTableItem = createRef()

                // The Spacer draws the visible 294x397 dp panel and is the anchor for the logo,
                // the activate button and the close button.
                Spacer(
                    modifier = Modifier.constrainAs(panel) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    }
                        .size(width = 294.dp, height = 397.dp)
                        .border(width = 1.dp, Color.Black, shape = RoundedCornerShape(10))
                        .background(
                            color = getBorderColor(),
                            shape = RoundedCornerShape(10)
                        ),
                )
                Image(
                    modifier = Modifier
                        .size(width = 171.dp, height = 112.dp)
                        .constrainAs(mLogo) {
                            centerHorizontallyTo(parent)
                            // The negative margin lifts the logo 40 dp above the panel's top edge,
                            // so it overlaps the border.
                            top.linkTo(panel.top, margin = (-40).dp)
                        },
                    painter = painterResource(id = R.drawable.icon_activated_title)
                )
                // The close button is placed from the logo's top (-12 dp) and the panel's end (-8
                // dp), which puts it just outside the panel's corner. animateEnterExit works here
                // because this content is inside the AnimatedVisibility scope. Each element passes
                // its own value to AnimationDurations.spec.
                CloseButton(
                    modifier = Modifier
                        .constrainAs(btnClose) {
                            top.linkTo(mLogo.top, margin = (-12).dp)
                            end.linkTo(panel.end, margin = (-8).dp)
                        }
                        .animateEnterExit(
                            enter = AnimationDurations.spec(800)
                        ),
                    onClick = { onDismissCallback() }
                )
                // isActivatable controls both the image and the click. When it is false, the
                // button shows the disabled image and a tap dispatches nothing.
                ActionButton(
                    modifier = Modifier
                        .constrainAs(btnActivate) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(panel.bottom, margin = 30.dp)
                        }
                        .animateEnterExit(
                            enter = AnimationDurations.spec(500)
                        ),
                    imageRes = if (model.uiState.value.isActivatable) R.drawable.icon_button_common else R.drawable.icon_button_common_disenable,
                    width = 145.dp,
                    height = 57.dp,
                    onClick = { if (model.uiState.value.isActivatable) model.handleAction(AdvancedAction.Activate) }
                ) {
                    // While isLoading is true, a loading indicator replaces the text label.
                    if (model.uiState.value.isLoading) {
                        LoadingIndicator(Modifier)
                    } else {
                        AutoSizeText(
                            text = stringResource(id = R.string.activation_action),
                            maxFontSize = 19.3.sp,
                            color = getAccentColor()
                        )
                    }
                }
                //续登机制
                ActivationItem(
                    modifier = Modifier
                        .constrainAs(redeemItem) {
                            // The first task row sits 39 dp below the logo's bottom. The second
                            // row chains 25 dp below this one.
                            centerHorizontallyTo(parent)
                            top.linkTo(mLogo.bottom, margin = 39.dp)
                        }
                        .animateEnterExit(
                            enter = AnimationDurations.spec(100)
                        ),
                    text = stringResource(R.string.activate_advanced_login),
                    state = DialogState.flagState,
                    onClick = {
                        onDismissCallback()
                        EventBus.post(AppAction.ShowLoginDialog(LoginRequest()))
                    }
                )

                //转盘进度
                val turnTableInfo = model.uiState.value.info
                // The shown count is capped at the required count: with required 5 and current 7
                // the suffix is "(5/5)", and with current 3 it is "(3/5)". The required count is
                // also passed as the format argument of the string resource.
                val progress = run {
                    stringResource(
                        R.string.activate_advanced_lucky_draw,
                        turnTableInfo.requireBigTurntable
                    ) + "(${
                        if (turnTableInfo.currentBigTurntable > turnTableInfo.requireBigTurntable)
                            turnTableInfo.requireBigTurntable else turnTableInfo.currentBigTurntable
                    }/${turnTableInfo.requireBigTurntable})"
                }
                // turntableCompleted decides whether this row shows the done icon or the button.
                ActivationItem(
                    modifier = Modifier
                        .constrainAs(turnTableItem) {
                            centerHorizontallyTo(parent)
                            top.linkTo(redeemItem.bottom, margin = 25.dp)
                        }
                        .animateEnterExit(
                            enter = AnimationDurations.spec(300)
                        ),
                    text = progress,
                    state = model.turntableCompleted,
                    onClick = {
                        onDismissCallback()
                        GameUiState.getLazyInstance().let {
                            // The dialog is dismissed first, and then Unit is posted to
                            // turntableEvent for whichever observer opens the turntable.
                            it.turntableEvent.postValue(Unit)
                        }
                    }
                )
            }
        }
    }

}

/**
 * Draws a 259x56 dp task row with text on the left and a 68 dp action slot on the right. onClick
 * is reached only through the button, which is shown while state is false.
 */
@Composable
fun ActivationItem(
    modifier: Modifier,
    text: String,
    state: State<Boolean>,
    onClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .size(width = 259.dp, height = 56.dp)
            .background(
                color = getSurfaceColor(),
                shape = RoundedCornerShape(15)
            )
    ) {
        val (txtRedeem, btnRedeem) = createRefs()
        Text(
            modifier = Modifier.constrainAs(txtRedeem) {
                centerVerticallyTo(parent)
                // With bias 0 and fillToConstraints, the text takes the width between 25 dp from
                // the start and 8 dp before the slot, aligned left. Long text therefore wraps
                // instead of running under the button.
                linkTo(
                    start = parent.start,
                    end = btnRedeem.start,
                    startMargin = 25.dp,
                    endMargin = 8.dp,
                    bias = 0f
                )
                width = Dimension.fillToConstraints
            },
            text = text,
            color = getTextColor(),
            fontSize = 12.8.sp,
        )
        // The fixed 68 dp width keeps the text area the same size whether the icon or the button
        // is shown.
        Box(
            modifier = Modifier
                .width(68.dp)
                .constrainAs(btnRedeem) {
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end, margin = 12.dp)
                }, contentAlignment = Alignment.Center
        ) {
            // Reading state.value here subscribes the row to that State, so a change to true swaps
            // the button for the 34 dp done icon on the next recomposition.
            if (state.value) {
                Image(
                    modifier = Modifier.size(34.dp),
                    painter = painterResource(id = R.drawable.icon_activated_ok)
                )
            } else {
                ActionButton(
                    width = 68.dp,
                    height = 44.dp,
                    onClick = { onClick() }
                ) {
                    ButtonContent(false)
                }
            }
        }
    }
}
