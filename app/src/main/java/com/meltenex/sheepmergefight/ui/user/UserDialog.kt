/*
 * Renders a dimmed full-screen dialog that fades in a panel image, a title image, a circular
 * avatar and a close control, and fills the panel with one of two bodies chosen by the boolean
 * read from kq1.f(). When that flag is false, LoginUI shows a UID line and a button that launches
 * an activity for result, reads the returned account with GoogleSignIn and reports the outcome as
 * UserAction dispatches on the shared UserViewModel. A centred tg0.a element is shown over the
 * panel while the view model state's c() is true. When the flag is true, UserInfoUI lists account,
 * UID and, conditionally, WID rows built from UserInfoItem, and both bodies are
 * AnimatedVisibilityScope extensions so each child can add its own animateEnterExit.
 */
package com.meltenex.sheepmergefight.ui.user

import coil.request.ImageRequest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.am
import androidx.core.cc
import androidx.core.ei
import androidx.core.AutoSizeText
import androidx.core.kq1
import androidx.core.lq
import androidx.core.pm1
import androidx.core.pn1
import androidx.core.r90
import androidx.core.sj
import androidx.core.tg0
import androidx.core.xh0
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.window.AndroidDialog

/**
 * The view model defaults to the Hilt-provided instance, and onDismissRequest is invoked both by
 * the dialog's own dismissal and by the close control.
 */
@Composable
fun UserDialog(
    model: UserViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
) {
    AndroidDialog(onDismissRequest = { onDismissRequest() }) {
        // Starting the transition state at false and immediately targeting true makes
        // AnimatedVisibility play fadeIn on first composition, and remember keeps recompositions
        // from restarting it.
        val animationVisibleState = remember {
            MutableTransitionState(false).apply { targetState = true }
        }
        AnimatedVisibility(
            visibleState = animationVisibleState,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The 0.9 alpha on the full-size background lets the content behind the dialog show
            // through slightly.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = SolidColor(sj.E()), alpha = 0.9f),
            ) {
                // avatarRef is constrained further down, but ConstraintLayout resolves references
                // across the whole block, so the bodies can link to avatarRef.bottom before the
                // avatar Box is declared.
                val (panelRef, titleRef, avatarRef) = createRefs()
                r90.a(
                    painterResource(R.drawable.icon_login_top),
                    Modifier
                        .size(166.16.dp, 89.52.dp)
                        .constrainAs(titleRef) {
                            centerHorizontallyTo(panelRef)
                            // The -20dp margin on this bottom link pulls the title image down so
                            // that it overlaps the panel's top edge by 20dp.
                            bottom.linkTo(panelRef.top, (-20).dp)
                        },
                )
                r90.a(
                    painterResource(R.drawable.icon_login_bg),
                    Modifier
                        .size(294.31.dp, 305.91.dp)
                        .constrainAs(panelRef) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent)
                        },
                )
                // Reading .value during composition subscribes this block, so the body switches
                // between the info and login layouts whenever the flag changes.
                if (kq1.f().value) {
                    UserInfoUI(
                        Modifier.constrainAs(createRef()) {
                            centerHorizontallyTo(parent)
                            // With a bias of 0.4, the info column sits 40% of the way through the
                            // free space between the avatar's bottom and the panel's bottom, which
                            // places it nearer the avatar.
                            linkTo(top = avatarRef.bottom, bottom = panelRef.bottom, bias = 0.4f)
                        },
                    )
                } else {
                    LoginUI(
                        Modifier.constrainAs(createRef()) {
                            centerHorizontallyTo(parent)
                            top.linkTo(avatarRef.bottom, 20.dp)
                            bottom.linkTo(panelRef.bottom)
                            // fillToConstraints makes the login column span from 20dp below the
                            // avatar down to the panel bottom, which gives the inner fillMaxSize
                            // Box a bounded height to centre the button in.
                            height = Dimension.fillToConstraints
                        },
                        model = model,
                    )
                    // This overlay exists only in the login branch and only while c() on the
                    // current UI state returns true; it is centred on the panel.
                    if (model.uiState.value.c()) {
                        tg0.a(
                            Modifier.constrainAs(createRef()) {
                                centerTo(panelRef)
                            },
                        )
                    }
                }
                // Avatar: frame image with the account picture clipped to a circle on top
                Box(
                    modifier = Modifier
                        .size(88.87.dp)
                        .constrainAs(avatarRef) {
                            centerHorizontallyTo(titleRef)
                            // The avatar is anchored 25dp below the title's top and centred
                            // horizontally on the title, so it moves together with the title
                            // image.
                            top.linkTo(titleRef.top, 25.dp)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    r90.a(
                        painterResource(2131231088),
                        Modifier.fillMaxSize(),
                    )
                    // The same drawable is passed as placeholder and as error painter, so that
                    // image stays visible while lq.y() loads and if the load fails. The 3dp
                    // padding applied before clip leaves the frame image visible around the
                    // circle.
                    r90.a(
                        rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current).data(lq.y()).build(),
                            painterResource(2131231089),
                            painterResource(2131231089),
                        ),
                        Modifier
                            .padding(3.dp)
                            .fillMaxSize()
                            .clip(CircleShape),
                    )
                }
                ei.a(
                    Modifier
                        .constrainAs(createRef()) {
                            // Linking both top and bottom to the title's top centres the close
                            // control vertically on that edge, and the -5dp end margin pushes it
                            // 5dp past the panel's end edge.
                            top.linkTo(titleRef.top)
                            bottom.linkTo(titleRef.top)
                            end.linkTo(panelRef.end, (-5).dp)
                        }
                        .animateEnterExit(enter = pn1.a(500)),
                    { onDismissRequest() },
                )
            }
        }
    }
}

/**
 * The context defaults to the composition's LocalContext and is used for the result strings and
 * for building the intent the button launches.
 */
@Composable
private fun AnimatedVisibilityScope.LoginUI(
    modifier: Modifier,
    model: UserViewModel,
    context: Context = LocalContext.current,
) {
    // The launcher is registered during composition, so it already exists when the button's click
    // lambda calls launch, and this callback receives the ActivityResult of that launch.
    val resultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            // An unsuccessful task takes this else branch, which clears loading and shows the
            // cancel string rather than the failure string.
            if (task.isSuccessful) {
                // runCatching catches the ApiException that getResult can throw, and that path is
                // treated like a null account: loading is cleared and the failure string is shown.
                kotlin.runCatching {
                    val account = task.getResult(ApiException::class.java)
                    if (account != null) {
                        // Each nullable account field is turned into an empty string, so Login
                        // always receives non-null strings, and the trailing 2 is passed
                        // unchanged.
                        model.dispatch(
                            UserAction.Login(
                                account.K().orEmpty(),
                                account.N()?.toString().orEmpty(),
                                account.e().orEmpty(),
                                account.L().orEmpty(),
                                account.l().orEmpty(),
                                2,
                            )
                        )
                    } else {
                        model.dispatch(UserAction.Loading(false))
                        pm1.d(context.getString(R.string.user_login_fail))
                    }
                }.onFailure {
                    model.dispatch(UserAction.Loading(false))
                    pm1.d(context.getString(R.string.user_login_fail))
                }
            } else {
                model.dispatch(UserAction.Loading(false))
                pm1.d(context.getString(R.string.user_login_cancel))
            }
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The UID number gets its own colour span, while the "UID: " prefix keeps the Text's base
        // colour from sj.o().
        Text(
            text = buildAnnotatedString {
                append("UID: ")
                withStyle(
                    style = SpanStyle(
                        color = sj.y()
                    )
                ) {
                    append(lq.B().toString())
                }
            },
            modifier = Modifier.animateEnterExit(
                enter = pn1.a(100),
            ),
            color = sj.o(),
            fontSize = 16.sp,
        )
        // The Box fills the remaining column height, and align(Center) on the button overrides the
        // box's TopStart default, so the button is centred above a 10dp bottom padding.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            cc.a(
                Modifier
                    .padding(bottom = 10.dp)
                    .animateEnterExit(
                        enter = pn1.a(200),
                    )
                    .align(Alignment.Center),
                R.drawable.icon_button_login,
                179.68.dp,
                56.67.dp,
                {
                    // Clicking launches the intent returned by xh0.a(context).q(), and the outcome
                    // arrives through resultLauncher's callback above.
                    resultLauncher.launch(xh0.a(context).q())
                },
                am.a(),
            )
        }
    }
}

/**
 * Builds one end-aligned row from a single-line label and a fixed 159.07 by 38.32dp rounded box,
 * and passes the value to AutoSizeText with a maximum of 15sp.
 */
@Composable
private fun UserInfoItem(
    modifier: Modifier,
    label: String,
    value: String,
) {
    Row(
        modifier = modifier.padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(end = 8.dp),
            color = sj.q(),
            fontSize = 15.sp,
            maxLines = 1,
        )
        Box(
            modifier = Modifier
                .size(159.07.dp, 38.32.dp)
                .background(
                    color = sj.e(),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            AutoSizeText(
                value,
                maxFontSize = 15.sp,
                color = sj.y()
            )
        }
    }
}

@Composable
private fun AnimatedVisibilityScope.UserInfoUI(
    modifier: Modifier
) {
    // Alignment.End lines up rows whose labels differ in width along their fixed-width value
    // boxes.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        UserInfoItem(
            Modifier.animateEnterExit(
                enter = pn1.a(100),
            ),
            stringResource(R.string.user_account),
            lq.C().toString(),
        )
        UserInfoItem(
            Modifier.animateEnterExit(
                enter = pn1.a(150),
            ),
            "UID:",
            lq.B().toString(),
        )
        // The WID row is left out only when kq1.e().value is exactly -1, and any other value, for
        // example 0, shows it.
        if (kq1.e().value != -1) {
            UserInfoItem(
                Modifier.animateEnterExit(
                    enter = pn1.a(200),
                ),
                "WID:",
                lq.F().toString(),
            )
        }
    }
}
