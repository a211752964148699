/*
 * Shows a modal dialog whose body is one of two full-screen, semi-transparent layouts, chosen by a
 * boolean flag. WidActionDialog wraps AndroidDialog around an AnimatedVisibility that fades in
 * when it first appears. Both content composables are extensions of AnimatedVisibilityScope, so
 * each child can call animateEnterExit with its own delay. This staggers the reveal: title at 50,
 * icon at 150, message at 250 and button at 350. Each layout centers a fixed-size box in a
 * ConstraintLayout and hangs the other elements off that box's edges.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import com.meltenex.sheepmergefight.R

/**
 * Dialog that fades in either the score tips or the activation success content.
 * */
@Composable
fun WidActionDialog(
    showIntoTips: Boolean = true, score: Int? = null, onDismissRequest: () -> Unit
) {
    AndroidDialog(onDismissRequest = onDismissRequest) {
        // The state starts at false with a target of true, so AnimatedVisibility sees a change
        // from hidden to shown and runs fadeIn. Starting at true would skip the enter animation.
        // Because of remember, the fade runs only once while this dialog content stays composed.
        val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
        AnimatedVisibility(
            visibleState = visibleState, enter = fadeIn(), exit = fadeOut()
        ) {
            // With the default of true, the score tips are shown; false shows the activation
            // success content. Only the tips variant receives score, and both variants dismiss
            // through the same onDismissRequest lambda that AndroidDialog gets.
            if (showIntoTips) {
                WidIntoTips(score = score, onDismiss = onDismissRequest)
            } else {
                ActivatedSuccess(onClick = onDismissRequest)
            }
        }
    }
}

/**
 * score tips dialog content; shows the given score, or the current score when none is given
 * */
@Composable
fun AnimatedVisibilityScope.WidIntoTips(
    score: Int? = null, onDismiss: () -> Unit
) {
    // The tips message uses one string resource formatted with score when it is non-null. When
    // score is null, it uses a different resource formatted with
    // PlayerStateHolder.scoreState.value, read at composition time. The column paints the dialog
    // background color at 0.9 alpha behind the centered box.
    Column(
        modifier = Modifier.background(
            brush = SolidColor(DialogColors.background()), alpha = 0.9f
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // boxRef is the anchor that the title, icon, message and button all position against.
            // The title and message take inline createRef() calls because no other element links
            // to them.
            val (boxRef, iconRef, closeRef) = createRefs()
            // the content box
            Spacer(
                modifier = Modifier
                    .size(294.dp, 306.dp)
                    .border(1.dp, Color.Black, RoundedCornerShape(6))
                    .background(color = DialogColors.accent(), shape = RoundedCornerShape(6))
                    .constrainAs(boxRef) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    },
            )
            // icon
            PainterImage(
                painter = painterResource(R.drawable.icon_activated_tips_img),
                modifier = Modifier
                    .size(89.dp, 130.dp)
                    .constrainAs(iconRef) {
                        centerHorizontallyTo(parent)
                        // The icon's top sits 32dp below the box's top edge, so the icon is drawn
                        // inside the box near its top.
                        top.linkTo(boxRef.top, 32.dp)
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 150))
            )
            // title
            Text(
                text = stringResource(id = R.string.activation_unlock_title),
                color = DialogColors.accent(),
                modifier = Modifier
                    .constrainAs(createRef()) {
                        centerHorizontallyTo(parent)
                        // The title's bottom is 10dp above the box's top edge, so the title sits
                        // outside the box, just above it.
                        bottom.linkTo(boxRef.top, margin = 10.dp)
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 50)),
                fontSize = 32.sp
            )
            // sub message
            Text(
                text = if (score != null) stringResource(R.string.activation_uid_repeat, score)
                else stringResource(R.string.activation_wid_repeat, PlayerStateHolder.scoreState.value),
                modifier = Modifier
                    .constrainAs(createRef()) {
                        // Linking to both box edges with 15dp margins, combined with
                        // fillToConstraints, gives the message a width of 294 - 30 = 264dp. Long
                        // text wraps within that width and stays centered. Its top follows the
                        // icon, 27dp below it.
                        linkTo(boxRef.start, boxRef.end, startMargin = 15.dp, endMargin = 15.dp)
                        top.linkTo(iconRef.bottom, margin = 27.dp)
                        width = Dimension.fillToConstraints
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 250)),
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                color = DialogColors.hint()
            )
            // close Button
            ActionButton(
                modifier = Modifier
                    .constrainAs(closeRef) {
                        centerHorizontallyTo(parent)
                        // The close button's top is 18dp below the box's bottom edge, so the
                        // button sits outside the box, underneath it.
                        top.linkTo(boxRef.bottom, margin = 18.dp)
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 350)),
                onClick = onDismiss,
                style = ButtonStyles.cancelStyle()
            )
        }
    }

}

/**
 * activation success dialog content
 * */
@Composable
fun AnimatedVisibilityScope.ActivatedSuccess(onClick: () -> Unit) {
    Column(
        modifier = Modifier.background(
            brush = SolidColor(DialogColors.background()),
            alpha = 0.9f
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The layout mirrors the tips variant, but the box is taller (344dp) and has rounder
        // corners (8 percent instead of 6).
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // All four refs are created up front because the message links to both the icon and
            // the button, not just to the box.
            val (baseRef, iconRef, msgRef, buttonRef) = createRefs()
            // the content box
            Spacer(
                modifier = Modifier
                    .size(294.dp, 344.dp)
                    .border(1.dp, Color.Black, RoundedCornerShape(8))
                    .background(color = DialogColors.accent(), shape = RoundedCornerShape(8))
                    .constrainAs(baseRef) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    },
            )
            // title
            Text(
                text = stringResource(id = R.string.activate_advanced_succeed),
                color = DialogColors.accent(),
                modifier = Modifier
                    .constrainAs(createRef()) {
                        centerHorizontallyTo(parent)
                        bottom.linkTo(baseRef.top, margin = 10.dp)
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 50)),
                fontSize = 32.sp
            )
            // icon
            PainterImage(
                painter = painterResource(R.drawable.icon_activated_title),
                modifier = Modifier
                    .size(171.dp, 112.dp)
                    .constrainAs(iconRef) {
                        centerHorizontallyTo(parent)
                        // The icon's top sits 43dp below the box's top, inside the box.
                        top.linkTo(baseRef.top, 43.dp)
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 150))
            )
            // close Button
            ActionButton(
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        centerHorizontallyTo(parent)
                        // Unlike the tips variant, this button is anchored 42dp above the box's
                        // bottom edge, so it sits inside the box.
                        bottom.linkTo(baseRef.bottom, margin = 42.dp)
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 350)),
                onClick = onClick,
                style = ButtonStyles.confirmStyle()
            )
            // message between the icon and the button
            Text(
                text = stringResource(id = R.string.activation_successful),
                color = DialogColors.hint(),
                modifier = Modifier
                    .constrainAs(msgRef) {
                        // The message is constrained between the icon's bottom and the button's
                        // top, so it floats in that vertical gap. Its horizontal space is the box
                        // width minus 20dp on each side: 294 - 40 = 254dp.
                        linkTo(
                            start = baseRef.start,
                            top = iconRef.bottom,
                            end = baseRef.end,
                            bottom = buttonRef.top,
                            startMargin = 20.dp,
                            endMargin = 20.dp
                        )
                        // fillToConstraints makes the text take the full 254dp width, so wrapping
                        // and center alignment apply across that span instead of the text's
                        // natural width.
                        width = Dimension.fillToConstraints
                    }
                    .animateEnterExit(enter = animationSpec(initDelay = 250)),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
