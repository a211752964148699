/*
 * Shows an app-upgrade prompt as a full-screen dialog: a background image, an update message, a
 * button that opens a store link, and a cancel text that appears only when the upgrade is
 * optional. The content fades in when the dialog first appears. The message, button and cancel
 * text then run their own enter transitions, passed 100, 200 and 300 in that order. Only the
 * cancel text calls onDismissCallback.
 */
package androidx.core

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

/**
 * When url is null, the button opens the Play Store details page for this app's own package. When
 * isMandatory is true, the user gets no way to close the dialog.
 */
@Composable
fun UpgradeAppDialog(
    isMandatory: Boolean,
    url: String? = null,
    context: Context = LocalContext.current,
    onDismissCallback: () -> Unit
) {
    // The empty onDismissRequest ignores dismiss requests from the dialog itself.
    AndroidDialog(
        onDismissRequest = {},
    ) {
        // Starts hidden and immediately targets visible so the dialog fades in
        val transitionState = remember {
            MutableTransitionState(false).apply {
                targetState = true
            }
        }

        // With no keys, remember builds the link once. A later change to url or context does not
        // update it. For example, with url null and package "com.example.app", the link ends in
        // "id=com.example.app".
        val targetUrl = remember {
            url ?: "https://play.google.com/store/apps/details?id=" + context.packageName
        }
        AnimatedVisibility(
            visibleState = transitionState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The background is drawn at 0.9 alpha, so whatever is behind the dialog shows through
            // slightly.
            Column(
                modifier = Modifier.background(
                    brush = SolidColor(DialogColors.backgroundColor()),
                    alpha = 0.9f,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // Only the image and the button get named refs, because other elements are
                    // anchored to them. The message and cancel text use throwaway createRef()
                    // calls because nothing links to them.
                    val (upgradeRef, takeMeRef) = createRefs()
                    PainterImage(
                        painter = painterResource(id = R.drawable.icon_upgrade_app_bg),
                        modifier = Modifier
                            .size(305.dp, 317.dp)
                            .constrainAs(upgradeRef) {
                                this.centerHorizontallyTo(parent)
                                // A vertical bias of 0.4 puts the image a little above the
                                // screen's center.
                                this.centerVerticallyTo(parent, 0.4f)
                            },
                    )

                    Text(
                        text = stringResource(R.string.common_update_text),
                        modifier = Modifier
                            .constrainAs(createRef()) {
                                // The message spans the image's width minus 20dp on each side. Its
                                // bottom sits 40dp above the image's bottom, so the text overlays
                                // the lower part of the image.
                                linkTo(upgradeRef.start, upgradeRef.end, startMargin = 20.dp, endMargin = 20.dp)
                                this.bottom.linkTo(upgradeRef.bottom, margin = 40.dp)
                                width = Dimension.fillToConstraints
                            }
                            .animateEnterExit(enter = AnimationSpecs.enterTransition(100)),
                        color = DialogColors.messageTextColor(),
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                    )

                    ActionButton.SizedButton(
                        modifier = Modifier
                            .constrainAs(takeMeRef) {
                                centerHorizontallyTo(parent)
                                // The button hangs 20dp below the image. It keeps the fixed 150dp
                                // by 59dp size and opens the remembered link when clicked.
                                this.top.linkTo(upgradeRef.bottom, margin = 20.dp)
                            }
                            .animateEnterExit(enter = AnimationSpecs.enterTransition(200)),
                        width = 150.dp,
                        height = 59.dp,
                        onClick = {
                            AppStoreLinks.openUrl(context, targetUrl)
                        }
                    ) {
                    }

                    // Mandatory upgrades skip this block, so onDismissCallback is never reachable
                    // from the dialog.
                    if (!isMandatory) {
                        Text(
                            text = stringResource(id = R.string.common_cancel),
                            modifier = Modifier
                                .constrainAs(createRef()) {
                                    centerHorizontallyTo(parent)
                                    // The cancel text sits 25dp below the button and gets the
                                    // latest enter transition, so it appears last.
                                    this.top.linkTo(takeMeRef.bottom, margin = 25.dp)
                                }
                                .clickableScale(
                                    onClick = { onDismissCallback() },
                                )
                                .animateEnterExit(enter = AnimationSpecs.enterTransition(300)),
                            color = DialogColors.closeTextColor(),
                            fontSize = 20.sp,
                        )
                    }
                }
            }
        }
    }
}
