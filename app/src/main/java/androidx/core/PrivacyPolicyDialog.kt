/*
 * Shows a full-screen privacy prompt inside a dialog: a title, a rounded panel with body text
 * holding one tappable link, an agree button and a disagree label. A MutableTransitionState that
 * starts hidden and targets visible makes AnimatedVisibility fade the whole layout in when it
 * first appears. Each child then applies animateEnterExit with its own delay argument, so the
 * parts appear one after another. ConstraintLayout anchors every element to the Spacer panel,
 * bgWindow, which is centred on screen. Tapping agree logs the event, runs onAgreeCallback and
 * then posts AppAction.PrivacyPolicy(false) to AppStore, while tapping the link opens the policy
 * page through AppStoreLinks.
 */
package androidx.core

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog
import com.meltenex.sheepmergefight.global.AppAction

/**
 * context defaults to LocalContext.current, read when the caller composes this function, and the
 * link handler uses it. onAgreeCallback runs only from the agree button, after logging and before
 * the store action is posted.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun PrivacyPolicyDialog(
    context: Context = LocalContext.current,
    onAgreeCallback: () -> Unit,
) {
    AndroidDialog({}) {
        // remember keeps this state across recompositions, so the fade-in runs once instead of
        // restarting. Starting at false with targetState true is what makes AnimatedVisibility
        // animate on first appearance rather than show everything at once.
        val visibleState = remember {
            MutableTransitionState(false).apply {
                targetState = true
            }
        }

        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The scrim colour is drawn at 0.9 alpha, so whatever lies beneath stays faintly
            // visible.
            Column(
                modifier = Modifier.background(SolidColor(DialogColors.scrimColor()), alpha = 0.9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ConstraintLayout(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // ConstraintLayout lets a reference be used before the composable that owns
                    // it, which is how the title can link to bgWindow before the Spacer is
                    // declared.
                    val (bgWindow) = createRefs()

                    val tvTitle = createRef()

                    Text(
                        text = stringResource(id = R.string.privacy_policy_reminder),
                        modifier = Modifier
                            .constrainAs(tvTitle) {
                                centerHorizontallyTo(parent)
                                // The title sits 20dp above the panel's top edge, so it follows
                                // the panel's centred position.
                                bottom.linkTo(bgWindow.top, margin = 20.dp)
                            }
                            .animateEnterExit(enter = delayedEnterTransition(100)),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        color = DialogColors.primaryColor()
                    )

                    // The visible panel is this fixed 304 by 411dp Spacer. The border and
                    // background share the same 18dp rounded shape so the outline matches the
                    // fill.
                    Spacer(
                        modifier = Modifier
                            .size(304.dp, 411.dp)
                            .border(
                                width = 1.dp,
                                color = Color.Black,
                                shape = RoundedCornerShape(18.dp)
                            )
                            .background(DialogColors.primaryColor(), RoundedCornerShape(18.dp))
                            .constrainAs(bgWindow) {
                                centerHorizontallyTo(parent)
                                centerVerticallyTo(parent)
                            }
                            .animateEnterExit(enter = delayedEnterTransition())
                    )

                    // content group
                    val content = createRef()

                    Box(
                        modifier = Modifier
                            .padding(horizontal = 30.dp)
                            .constrainAs(content) {
                                // A bias of 0.3 puts the box 30% of the way through the free
                                // vertical space inside the panel. For example, a 200dp-tall box
                                // leaves 211dp free, so its top lands about 63dp below the panel
                                // top, clear of the agree button.
                                linkTo(
                                    top = bgWindow.top,
                                    bottom = bgWindow.bottom,
                                    bias = 0.3f // from 0.0 (top) to 1.0 (bottom)
                                )
                                linkTo(bgWindow.start, bgWindow.end)
                                // The box stretches to the panel's 304dp width, and the 30dp
                                // horizontal padding leaves about 244dp for the text.
                                width = Dimension.fillToConstraints
                            }
                            .animateEnterExit(enter = delayedEnterTransition(100)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Three string resources are joined, but only the middle one carries the
                        // "click" annotation and the link colour. pop() closes the annotation, and
                        // withStyle ends its own style.
                        val annotatedLinkString: AnnotatedString = buildAnnotatedString {
                            append(stringResource(id = R.string.privacy_policy_content_top))
                            pushStringAnnotation(
                                tag = "click",
                                annotation = "click",
                            )
                            withStyle(
                                style = SpanStyle(
                                    color = DialogColors.linkColor(),
                                )
                            ) {
                                append(stringResource(id = R.string.privacy_policy_content))
                            }
                            pop()
                            append(stringResource(id = R.string.privacy_policy_content_end))
                        }

                        ClickableText(
                            text = annotatedLinkString,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                            ),
                            onClick = { offset ->
                                annotatedLinkString
                                    .getStringAnnotations(
                                        tag = "click",
                                        start = offset,
                                        end = offset
                                    ).firstOrNull()
                                    ?.let {
                                        // Opens the policy page using the context passed into this
                                        // composable.
                                        AppStoreLinks.openUrl(
                                            context,
                                            "https://policy.example/PrivacyPolicy.html",
                                        )
                                    }
                            }
                        )
                    }

                    val btnAgree = createRef()
                    // The button sits inside the panel, 30dp above its bottom edge, and appears
                    // with a delay argument of 150.
                    ActionButton(
                        modifier = Modifier
                            .animateEnterExit(enter = delayedEnterTransition(150))
                            .constrainAs(btnAgree) {
                                centerHorizontallyTo(bgWindow)
                                bottom.linkTo(bgWindow.bottom, margin = 30.dp)
                            },
                        buttonIcon = R.drawable.icon_button_common,
                        width = 150.33.dp,
                        height = 58.67.dp,
                        action = {
                            Analytics.instance.logAgree()
                            onAgreeCallback()
                            AppStore.instance.post(AppAction.PrivacyPolicy(false))
                        },
                    ) {
                        Text(text = stringResource(id = R.string.privacy_policy_agree_and_continue))
                    }

                    val termsOfUse = createRef()

                    // The disagree label sits 20dp below the panel and uses the longest delay
                    // argument, 800, so it shows up last.
                    Text(
                        stringResource(id = R.string.privacy_policy_disagree),
                        modifier = Modifier
                            .constrainAs(termsOfUse) {
                                centerHorizontallyTo(parent)
                                top.linkTo(bgWindow.bottom, margin = 20.dp)
                            }
                            .clickableScale {
                                // A tap here only calls logShown. It neither closes the dialog nor
                                // calls onAgreeCallback.
                                Analytics.instance.logShown()
                            }
                            .animateEnterExit(enter = delayedEnterTransition(800)),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = DialogColors.titleColor()
                    )
                }
            }
        }
    }
}
