/*
 * Renders a full-screen settings overlay in Compose: a dimmed backdrop with a fixed panel holding
 * a title, an app icon, a version line, a language picker, music and sound toggles, a
 * privacy-policy link and a rating button below the panel. SettingDialog reads the view model's
 * state and fills texts and icons from state.value. Every user choice goes back through
 * model.onAction as a SettingAction, so the panel changes only when that state changes. One local
 * flag, mExpanded, is shared by the language box, the arrow rotation, the DropdownMenu and each
 * menu item. All elements are placed in a ConstraintLayout against the central panel Spacer.
 */
package com.meltenex.sheepmergefight.ui.setting

import androidx.core.clickableScale
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.core.cc
import androidx.core.ei
import androidx.core.oo
import androidx.core.pn1
import androidx.core.r90
import androidx.core.sj
import com.meltenex.sheepmergefight.R

/**
 * Builds one 150×34 dp language entry for the given index. The label mapping differs from the
 * panel's current-language text: here 0 is English, 2 is traditional Chinese and any other index
 * is simplified Chinese.
 */
@Composable
private fun MyDropdownMenuItem(
    index: Int,
    context: Context,
    model: SettingViewModel,
    onDismissRequest: () -> Unit,
) {
    // The click dispatches ChangeLanguage with this same index before calling onDismissRequest.
    // That way the action is already sent when the caller's lambda sets mExpanded to false and the
    // menu closes.
    DropdownMenuItem(
        onClick = {
            model.onAction(SettingAction.ChangeLanguage(context, index))
            onDismissRequest.invoke()
        },
        modifier = Modifier.size(150.dp, 34.dp)
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = when (index) {
                    0 -> stringResource(id = R.string.setting_english)
                    2 -> stringResource(id = R.string.setting_traditional_chinese)
                    else -> stringResource(id = R.string.setting_simplified_chinese)
                },
                color = sj.y(),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * The view model defaults to hiltViewModel() and the context to LocalContext.current. The context
 * is passed on to the language action and to oo.f and oo.g. onDismissListener is only handed to
 * ei.a. Nothing else in this function calls it.
 */
@Composable
fun SettingDialog(
    model: SettingViewModel = hiltViewModel(),
    context: Context = LocalContext.current,
    onDismissListener: () -> Unit,
) {
    // The state is fetched once and kept across recompositions. Reading `state.value` below is
    // what refreshes the panel after each dispatched action.
    val state = remember { model.state }
    // This is the only open/closed flag for the language menu. A click on the language box sets it
    // true. DropdownMenu's onDismissRequest and each item's callback set it false. The arrow angle
    // is derived from it.
    val mExpanded = remember { mutableStateOf(false) }
    // Turns the dropdown arrow upside down while the menu is open and animates it back to 0 when
    // it closes.
    val angle: Float by animateFloatAsState(targetValue = if (mExpanded.value) 180f else 0f)
    val visibleState = remember {
        // Starting at false with target true makes the fade-in run on first composition. A state
        // created already visible would skip the enter animation.
        MutableTransitionState(false).apply {
            targetState = true
        }
    }
    // The child modifiers use animateEnterExit, which only works inside this AnimatedVisibility
    // scope. Nothing in this function sets visibleState.targetState back to false, so the fadeOut
    // exit is not started from here.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Fills the backdrop with sj.z() at 0.9 alpha behind the whole layout. The Column's only
        // child is the full-size ConstraintLayout.
        Column(
            modifier = Modifier
                .background(
                    brush = SolidColor(sj.z()),
                    alpha = 0.9f
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // These four refs are declared up front because other elements link to them.
                // Elements nothing links to get an inline createRef() instead.
                val (
                    settingContent,
                    appIcon,
                    version,
                    language,
                ) = createRefs()

                // Worked example on an 800 dp tall screen: the 411 dp panel is centred, so its top
                // is at (800 − 411) / 2 = 194.5 dp. The title's bottom therefore sits at 174.5 dp.
                Text(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            centerHorizontallyTo(parent)
                            // The title sits outside the panel, 20 dp above its top edge.
                            bottom.linkTo(settingContent.top, margin = 20.dp)
                        }
                        .animateEnterExit(enter = pn1.a(100)),
                    text = stringResource(id = R.string.setting_title),
                    color = sj.f(),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )

                // This Spacer is the 304×411 panel, and every other element is positioned against
                // it. Changing its size moves the whole layout.
                Spacer(
                    modifier = Modifier
                        .size(304.dp, 411.dp)
                        .border(
                            width = 1.dp,
                            color = Color.Black,
                            shape = RoundedCornerShape(18.dp)
                        )
                        .background(
                            color = sj.f(),
                            shape = RoundedCornerShape(size = 18.dp)
                        )
                        .constrainAs(settingContent) {
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(parent)
                        }
                        .animateEnterExit(enter = pn1.a())
                )

                ei.a(Modifier.constrainAs(createRef()) {
                    // The negative margin lets this element's end stick out 5 dp past the panel's
                    // right edge. Its bottom sits 10 dp above the panel's top, and it receives the
                    // dismiss callback.
                    end.linkTo(settingContent.end, margin = (-5).dp)
                    bottom.linkTo(settingContent.top, margin = 10.dp)
                }, onDismissListener)

                // The app icon is drawn at 100×74 dp and starts the vertical chain of icon,
                // version, language box and toggle row. Moving the icon shifts all three elements
                // below it.
                r90.a(
                    painterResource(id = R.mipmap.ic_launcher),
                    Modifier
                        .size(100.dp, 74.dp)
                        .constrainAs(appIcon) {
                            centerHorizontallyTo(parent)
                            // Places the icon 50 dp below the panel's top edge.
                            top.linkTo(settingContent.top, margin = (30 + 20).dp)
                        }
                        .animateEnterExit(enter = pn1.a(180))
                )

                Text(
                    modifier = Modifier
                        .constrainAs(version) {
                            centerHorizontallyTo(parent)
                            // The version text's top is 50 + 74 + 27 = 151 dp below the panel's
                            // top. Its text is the version string resource followed directly by
                            // state.value.f(), with no separator.
                            top.linkTo(appIcon.bottom, margin = 27.dp)
                        }
                        .animateEnterExit(enter = pn1.a(280)),
                    text = stringResource(id = R.string.setting_version) + state.value.f(),
                    color = sj.n(),
                    fontSize = 12.sp
                )

                // This 230×40 dp box is the language row. It holds the label on the left, the
                // current language with its arrow on the right, and the DropdownMenu, which is
                // positioned relative to this box.
                Box(
                    modifier = Modifier
                        .size(230.dp, 40.dp)
                        .constrainAs(language) {
                            centerHorizontallyTo(parent)
                            top.linkTo(version.bottom, margin = 23.dp)
                        }
                        .animateEnterExit(enter = pn1.a(380))
                        .clickableScale(1.0f) {
                            // Only opens the menu. It is closed by onDismissRequest or by an item's
                            // callback.
                            mExpanded.value = true
                        }
                        .background(
                            color = sj.e(),
                            shape = RoundedCornerShape(10.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .align(Alignment.CenterStart),
                        text = stringResource(id = R.string.setting_language_title),
                        color = sj.l(),
                        fontSize = 16.sp
                    )

                    // This 110 dp area is inset 8 dp from the box's end. The arrow sits at its
                    // right edge and the current language name at its left.
                    Box(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .width(110.dp)
                            .align(Alignment.CenterEnd),
                        contentAlignment = Alignment.TopStart
                    ) {
                        r90.a(
                            painterResource(id = R.drawable.icon_language_up),
                            Modifier
                                .padding(top = 3.dp)
                                .size(12.dp, 11.dp)
                                .align(Alignment.CenterEnd)
                                .graphicsLayer {
                                    // angle is read inside graphicsLayer, so each animation frame
                                    // only updates the layer's rotation.
                                    rotationZ = angle
                                }
                        )

                        Text(
                            modifier = Modifier
                                .align(Alignment.CenterStart),
                            text = when (state.value.c()) {
                                1 -> stringResource(id = R.string.setting_simplified_chinese)
                                2 -> stringResource(id = R.string.setting_traditional_chinese)
                                else -> stringResource(id = R.string.setting_english)
                            },
                            color = sj.y(),
                            fontSize = 16.sp
                        )
                    }

                    // Local theme override that only affects the DropdownMenu.
                    // RoundedCornerShape(12) with an Int means 12 percent corners, not 12 dp.
                    MaterialTheme(
                        colors = MaterialTheme.colors.copy(
                            surface = sj.e()
                        ),
                        shapes = MaterialTheme.shapes.copy(
                            medium = RoundedCornerShape(12)
                        )
                    ) {
                        // The DropdownMenu is shifted 70 dp right and 5 dp down from its anchor.
                        // Its items appear in order as simplified Chinese (1), traditional Chinese
                        // (2) and English (0). Each item's dismiss lambda sets mExpanded false,
                        // just as onDismissRequest does.
                        DropdownMenu(
                            expanded = mExpanded.value,
                            onDismissRequest = {
                                mExpanded.value = false
                            },
                            offset = DpOffset(70.dp, 5.dp)
                        ) {
                            // The items are listed as Chinese, Thai, English. Each passes its
                            // language code, so the order can change freely.
                            MyDropdownMenuItem(1, context, model) {
                                mExpanded.value = false
                            }
                            MyDropdownMenuItem(2, context, model) {
                                mExpanded.value = false
                            }
                            MyDropdownMenuItem(0, context, model) {
                                mExpanded.value = false
                            }
                        }
                    }
                }

                // The row holds two 109 dp toggles with an 11 dp gap, 229 dp in total, about the
                // width of the 230 dp language box above. Its top is 32 dp below that box.
                Row(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            centerHorizontallyTo(parent)
                            top.linkTo(language.bottom, margin = 32.dp)
                        }
                        .animateEnterExit(enter = pn1.a(450)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // An exhaustive `when` on a Boolean, so no else branch is needed.
                    val musicEnabled = when (state.value.d()) {
                        // When d() is false, the off icon is shown. The same Boolean, negated, is
                        // sent when the image is tapped.
                        false -> R.drawable.icon_music_off
                        true -> R.drawable.icon_music_on
                    }

                    r90.a(
                        painterResource(musicEnabled),
                        Modifier.size(109.dp, 59.dp).clickableScale {
                            // Sends the opposite of the value read at click time, so each tap
                            // flips the current setting.
                            model.onAction(SettingAction.ChangeMusicEnabled(!state.value.d()))
                        }
                    )

                    // This 11 dp spacer is the only gap between the two toggle images.
                    Spacer(modifier = Modifier.width(11.dp))

                    val eftEnabled = when (state.value.e()) {
                        // The sound icon follows e() in the same way the music icon follows d().
                        false -> R.drawable.icon_sound_off
                        true -> R.drawable.icon_sound_on
                    }

                    r90.a(
                        painterResource(eftEnabled),
                        Modifier.size(109.dp, 59.dp).clickableScale {
                            // Same toggle as music, applied to the value from `e()`.
                            model.onAction(SettingAction.ChangeSoundEnabled(!state.value.e()))
                        }
                    )
                }


                // Tapping passes the context and a fixed policy address string to oo.f.
                Text(
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            centerHorizontallyTo(parent)
                            // Anchored to the panel's bottom edge, 20 dp up, and independent
                            // of the rows above it.
                            bottom.linkTo(settingContent.bottom, margin = 20.dp)
                        }
                        .animateEnterExit(enter = pn1.a(500))
                        .clickableScale {
                            // The address is a literal here, so changing the policy location means
                            // editing this string.
                            oo.f(
                                context,
                                "https://policy-host.example/privacy-policy.html"
                            )
                        },
                    text = stringResource(id = R.string.setting_privacy_policy),
                    color = sj.n(),
                    fontSize = 16.sp
                )

                // Passes cc.a a modifier, the common button drawable, a size of 150.33×58.67 dp, a
                // click lambda calling oo.g(context) and a label slot. On an 800 dp screen the
                // panel's bottom is at 605.5 dp. That leaves 194.5 − 58.67 ≈ 135.8 dp of free
                // space, so a 0.1 bias puts the button about 13.6 dp below the panel.
                cc.a(
                    Modifier
                        .animateEnterExit(enter = pn1.a(600))
                        .constrainAs(createRef()) {
                            // The button is centred on the panel, not the parent. Both give the
                            // same x position only because the panel itself is centred
                            // horizontally.
                            centerHorizontallyTo(settingContent)
                            // With a bias of 0.1, the button sits 10 percent of the way down the
                            // gap between the panel's bottom and the screen's bottom.
                            linkTo(settingContent.bottom, parent.bottom, bias = 0.1f)
                        },
                    R.drawable.icon_button_common,
                    150.33.dp,
                    58.67.dp,
                    {
                        oo.g(context)
                    }
                ) {
                    // Reading the expanded state makes this content recompose when it changes.
                    mExpanded.value
                    // The label uses sj.a() at 20 sp bold. This is the only place sj.a() is used
                    // in the dialog.
                    Text(
                        text = stringResource(id = R.string.setting_rating),
                        color = sj.a(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
