/*
 * Shows a rating prompt as a full-size dialog that fades in over a 0.9-alpha scrim and lays out a
 * card with a title, a rating-bar badge, a message and a confirm button. Every element is placed
 * with ConstraintLayout relative to one frame reference, so the frame's size and position set
 * where the rest lands. The title, badge, message and button each join the parent fade through
 * animateEnterExit, passing an ms value to animationSpec that rises from 50 to 300 down the
 * layout. Pressing confirm opens the store page for this app's package and then calls the dismiss
 * callback.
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
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog

@Composable
fun RatingDialog(
    context: Context = LocalContext.current,
    onDismissRequest: () -> Unit
) {
    // The dismiss callback is only reached through this dialog request or the confirm button,
    // which passes the same callback.
    AndroidDialog(
        onDismissRequest = { onDismissRequest() }
    ) {
        // The state starts hidden with a target of visible, so the fade-in runs on the first
        // composition; remember keeps that state across recompositions so the fade does not
        // restart.
        AnimatedVisibility(
            visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The scrim covers the full area only because the ConstraintLayout child fills the max
            // size; the Column itself sets no size.
            Column(
                modifier = Modifier.background(brush = SolidColor(Scrim), alpha = 0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // All four refs are created before any child is placed, which lets the message
                    // text constrain against the confirm button before the button is declared.
                    val (frameRef, titleRef, scoreBadgeRef, confirmButtonRef) = createRefs()

                    // frame
                    Spacer(
                        modifier = Modifier
                            .size(width = 294.dp, height = 314.dp)
                            .border(
                                width = 1.dp,
                                color = Color.Black,
                                shape = RoundedCornerShape(8)
                            )
                            .background(color = Primary, shape = RoundedCornerShape(8))
                            .constrainAs(frameRef) {
                                centerHorizontallyTo(parent)
                                centerVerticallyTo(parent)
                            }
                    )

                    // title
                    Text(
                        modifier = Modifier
                            .constrainAs(titleRef) {
                                centerHorizontallyTo(parent)
                                // The title sits outside the card, its bottom 15dp above the
                                // frame's top edge.
                                bottom.linkTo(frameRef.top, 15.dp)
                            }
                            .animateEnterExit(enter = animationSpec(ms = 50)),
                        text = stringResource(R.string.rating_title),
                        color = Primary,
                        fontSize = 32.sp,
                    )

                    // score badge
                    Box(
                        modifier = Modifier
                            .size(width = 223.dp, height = 38.dp)
                            .border(
                                width = 1.5.dp,
                                color = Color.Black,
                                shape = RoundedCornerShape(30)
                            )
                            .background(color = Accent, shape = RoundedCornerShape(30))
                            .constrainAs(scoreBadgeRef) {
                                centerHorizontallyTo(parent)
                                // The badge is centered horizontally on the parent, which matches
                                // the frame's center because the frame is also centered on the
                                // parent, and sits 50dp below the frame's top.
                                top.linkTo(frameRef.top, 50.dp)
                            }
                            .animateEnterExit(enter = animationSpec(ms = 100)),
                        contentAlignment = Alignment.TopStart
                    ) {
                        PainterImage(
                            painter = painterResource(R.drawable.icon_rating_bar),
                            modifier = Modifier
                                .size(width = 160.dp, height = 25f.dp)
                                .align(Alignment.Center)
                        )
                    }

                    val contentTextRef = createRef()
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(id = R.string.rating_content))
                            append("\n")
                            withStyle(
                                style = SpanStyle(
                                    fontSize = 23.sp,
                                )
                            ) {
                                // This span raises only the thanks line to 23sp; the content line
                                // before the newline keeps the base 15sp.
                                append(stringResource(id = R.string.rating_thanks))
                            }
                        },
                        modifier = Modifier
                            .constrainAs(contentTextRef) {
                                // The message is bounded by the frame's sides with 20dp margins,
                                // and fillToConstraints makes its width that gap, so 294dp minus
                                // 40dp gives 254dp.
                                linkTo(
                                    start = frameRef.start,
                                    end = frameRef.end,
                                    startMargin = 20.dp,
                                    endMargin = 20.dp
                                )
                                // With the default bias of 0.5, the message is centered vertically
                                // between the badge's bottom and the button's top.
                                linkTo(
                                    top = scoreBadgeRef.bottom,
                                    bottom = confirmButtonRef.top
                                )
                                width = Dimension.fillToConstraints
                            }
                            .animateEnterExit(enter = animationSpec(ms = 200)),
                        textAlign = TextAlign.Center,
                        color = OnPrimary,
                        fontSize = 15.sp,
                    )

                    // confirm
                    ActionButton(
                        modifier = Modifier
                            .constrainAs(confirmButtonRef) {
                                centerHorizontallyTo(parent)
                                // The button's bottom sits 20dp above the frame's bottom, which
                                // also sets the lower bound of the message area.
                                bottom.linkTo(frameRef.bottom, 20.dp)
                            }
                            .animateEnterExit(enter = animationSpec(ms = 300)),
                        width = 150.dp,
                        height = 59.dp,
                        onClick = {
                            val uri =
                                "https://play.google.com/store/apps/details?id=${context.packageName}"
                            AppStoreLinks.open(context, uri)
                            onDismissRequest()
                        },
                        style = ButtonStyles.primary
                    )
                }
            }
        }
    }
}
