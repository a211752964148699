/*
 * Shows a blocking error dialog for an authentication failure: a message box centered slightly
 * above the middle of a full-screen layout, an OK button below it and a close control above its
 * right edge. Dismiss requests are ignored, so the user leaves either through the retry callback
 * or by ending the process. A remembered transition state fades the content in once, and the text
 * and button add their own enter animations.
 */
package androidx.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import kotlin.system.exitProcess

/**
 * A null message falls back to a string resource. Nothing in this body hides the dialog itself, so
 * after the retry callback runs, the caller decides whether to keep composing it.
 */
@Composable
fun AuthErrorDialog(
    message: String?,
    extra: Int,
    onRetryCallBack: () -> Unit
) =
    AndroidDialog(
        onDismissRequest = {},
        properties = AndroidDialogProperties(false, false)
    ) {

        // remember keeps the same state across recompositions, so the fade-in plays once instead
        // of restarting each time the dialog recomposes.
        val transitionState = remember {
            // Starting at false with a target of true makes AnimatedVisibility run the enter
            // transition on first display; starting at true would show the content without fading.
            MutableTransitionState(false).apply {
                targetState = true
            }
        }
        AnimatedVisibility(
            visibleState = transitionState,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The background is drawn at 90% opacity behind the whole constraint layout, which
            // fills the available size.
            Column(
                modifier = Modifier.background(
                    brush = SolidColor(sj.A()),
                    alpha = 0.9f
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // This single reference anchors both the OK button and the close control.
                    val (dialogRef) = createRefs()
                    Box(
                        modifier = Modifier
                            .size(305.dp, 317.dp)
                            .border(
                                width = 1.dp,
                                color = Color.Black,
                                shape = RoundedCornerShape(8)
                            )
                            .background(
                                color = sj.f(),
                                shape = RoundedCornerShape(8)
                            )
                            .constrainAs(dialogRef) {
                                centerHorizontallyTo(parent)
                                // A bias of 0.4 puts 40% of the free vertical space above the box.
                                // For example, an 800dp parent leaves 483dp free around the 317dp
                                // box, so its top sits about 193dp down.
                                centerVerticallyTo(parent, 0.4f)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The fallback is resolved inside composition because stringResource may
                        // only be called from a composable.
                        val resolvedMessage = message ?: stringResource(id = R.string.common_auth_device_error)
                        // animateEnterExit ties this text's entrance to the enclosing
                        // AnimatedVisibility.
                        Text(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(20.dp)
                                .animateEnterExit(
                                    enter = pn1.a(100)
                                ),
                            text = resolvedMessage,
                            color = sj.y(),
                            fontSize = 20.sp
                        )
                    }
                    val doubleButtonRef = createRef()
                    cc.a(
                        modifier = Modifier
                            .constrainAs(doubleButtonRef) {
                                centerHorizontallyTo(parent)
                                // The button sits outside the box, 20dp below its bottom edge.
                                top.linkTo(dialogRef.bottom, margin = 20.dp)
                            }
                            .animateEnterExit(
                                enter = pn1.a(200)
                            ),
                        startLength = 150.dp,
                        endLength = 59.dp,
                        onClickCallback = { onRetryCallBack() },
                        content = { Text(stringResource(R.string.ok), color = sj.a(), fontSize = 19.sp) }
                    )

                    // Close button at the dialog's top-right corner quits the app
                    val exitBoxRef = createRef()
                    ei.a(modifier = Modifier.constrainAs(exitBoxRef) {
                        // Start and end both link to the box's right edge. With margins of 0dp and
                        // 5dp, the control centers about 2.5dp left of that edge.
                        start.linkTo(dialogRef.end, margin = 0.dp)
                        end.linkTo(dialogRef.end, margin = 5.dp)
                        // This lifts the control 10dp above the box's top edge.
                        bottom.linkTo(dialogRef.top, margin = 10.dp)

                    }, onClick = { exitProcess(0) })
                }


            }
        }
    }
