/*
 * Lays out the task dialog inside a ConstraintLayout scope supplied by the caller. A fixed-size
 * rounded panel anchors a title, a close button, a row of two tabs below the title, and a
 * navigation host filling the space under the tabs. Both tab buttons and the nav host share one
 * NavHostController and one TaskViewModel, so a tab press can update the model and move the host.
 * After this layout, the model's current uiState decides whether an overlay box covers the content
 * area and whether a RetryDialog appears on top.
 */
package com.meltenex.sheepmergefight.ui.task

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.core.ei
import androidx.core.RetryDialog
import androidx.core.pn1
import androidx.core.sj
import androidx.core.tg0
import androidx.core.zj
import androidx.navigation.NavHostController
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.base.compose.navigation.animation.AnimatedNavHost

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TaskDialogContent(
    scope: ConstraintLayoutScope, // 约束布局
    animatedScope: AnimatedVisibilityScope,
    onClose: () -> Unit,
    controller: NavHostController,
    model: TaskViewModel,
    isAdded: Boolean,
) {
    scope.run {
        // The refs are created before any composable is declared because the elements constrain
        // against each other out of declaration order; the tab row links to titleRef before the
        // title itself is emitted.
        val (titleRef, viewRef, tabRef) = createRefs()

        // 背景
        Spacer(
            Modifier
                .size(297.dp, 424.dp)
                .border(
                    1.dp,
                    Color.Black,
                    RoundedCornerShape(18.dp)
                )
                .background(
                    sj.f(),
                    RoundedCornerShape(18.dp)
                )
                .constrainAs(viewRef) {
                    // The 297 by 424 dp panel is centred in the parent, and every other element is
                    // constrained to it directly or through the title and tabs.
                    centerTo(parent)
                }
        )

        // tab
        Row(
            modifier = Modifier.constrainAs(tabRef) {
                // Sits directly under the title and is centred between the title's left and right
                // edges, so the tabs follow the title's position.
                top.linkTo(titleRef.bottom)
                absoluteLeft.linkTo(titleRef.absoluteLeft)
                absoluteRight.linkTo(titleRef.absoluteRight)
            }
        ) {
            // Selection comes only from isAdded: false marks the daily tab selected, true marks
            // the achievement tab, so exactly one shows as selected at a time.
            ChooseButton(
                name = stringResource(id = R.string.task_daily),
                selectedProvider = { !isAdded },
                actionProvider = TabProvider(model),
                navigateAction = NavigateToDailyAction(controller)
            )

            Spacer(
                Modifier.width(15.dp)
            )

            ChooseButton(
                name = stringResource(id = R.string.task_achievement),
                selectedProvider = { isAdded },
                actionProvider = AchievementProvider(model),
                navigateAction = NavigateToAchievementAction(controller)
            )
        }

        // 标题
        zj.a(
            Modifier.constrainAs(titleRef) {
                top.linkTo(viewRef.top)
                absoluteLeft.linkTo(viewRef.absoluteLeft)
                absoluteRight.linkTo(viewRef.absoluteRight)
            },
            stringResource(R.string.task_title)
        )

        // 关闭按钮
        animatedScope.run {
            // The enter transition is attached through the surrounding AnimatedVisibilityScope, so
            // it runs as part of that scope's visibility animation.
            ei.a(
                Modifier.constrainAs(createRef()) {
                    // A margin of -15 dp lets the button reach 15 dp past the panel's right edge,
                    // aligned with the title's top.
                    absoluteRight.linkTo(viewRef.absoluteRight, margin = (-15).dp)
                    top.linkTo(titleRef.top)
                }.animateEnterExit(
                    enter = pn1.a(500)
                ),
                { onClose() }
            )
        }

        // 导航内容
        AnimatedNavHost(
            navController = controller,
            startDestination = "daily",
            modifier = Modifier.constrainAs(
                createRef()
            ) {
                absoluteLeft.linkTo(viewRef.absoluteLeft)
                absoluteRight.linkTo(viewRef.absoluteRight)
                bottom.linkTo(viewRef.bottom)
                top.linkTo(tabRef.bottom)
                // fillToConstraints makes the host's height span from the tab row's bottom to the
                // panel's bottom instead of wrapping its own content.
                height = Dimension.fillToConstraints
            },
            builder = TaskNavGraphBuilder(viewModel = model)
        )

        // The state value is read during composition, so the overlay and dialog below reflect the
        // uiState at the time this composes.
        val retryTaskState = model.uiState.value
        if (retryTaskState.e()) {
            // The overlay box uses the same left, right, top and bottom anchors as the nav host,
            // so it covers only the content area below the tabs, with its child centred.
            val boxRef = createRef()
            Box(
                modifier = Modifier.constrainAs(boxRef) {
                    absoluteLeft.linkTo(viewRef.absoluteLeft)
                    absoluteRight.linkTo(viewRef.absoluteRight)
                    top.linkTo(tabRef.bottom)
                    bottom.linkTo(viewRef.bottom)
                }
            ) {
                tg0.a(
                    Modifier.align(Alignment.Center)
                )
            }
        }

        // A non-null result from f() becomes the receiver: its a() is the dialog's first argument
        // and it is handed to ClaimRewardAction, while ResetTaskStateAction is the third argument;
        // a null result shows no dialog.
        retryTaskState.f()?.run {
            RetryDialog(
                a(),
                ClaimRewardAction(model, this),
                ResetTaskStateAction(model)
            )
        }
    }
}
