/*
 * Builds the main screen's navigation graph: a "main" page plus dialog routes for lucky draw,
 * shop, upgrade, task, treasure, setting, publicity and building, each dismissed by popping the
 * back stack. The lucky draw view model and one Animatable belong to this page, so the wheel spin
 * is driven by an effect here while LuckyDrawDialog only renders it. Another effect resets three
 * view models when the observed main state's h() becomes 1. LiveData observers tied to the
 * lifecycle owner open the lucky draw or shop dialog on each emission and are removed when the
 * effect is disposed.
 */
package com.meltenex.sheepmergefight.ui.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.df
import androidx.core.navigateTo
import androidx.core.AndroidDialogProperties
import androidx.core.GameUiState
import androidx.core.t20
import androidx.core.TreasureEvents
import androidx.core.TreasureDialog
import androidx.core.DailyRegularRewardData
import androidx.core.x30
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.meltenex.sheepmergefight.base.compose.navigation.NavHost
import com.meltenex.sheepmergefight.base.compose.navigation.composable
import com.meltenex.sheepmergefight.base.compose.navigation.dialog
import com.meltenex.sheepmergefight.global.AppAction
import com.meltenex.sheepmergefight.ui.game.GameAction
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawAction
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawDialog
import com.meltenex.sheepmergefight.ui.luckydraw.LuckyDrawViewModel
import com.meltenex.sheepmergefight.ui.publicity.publicityDialog
import com.meltenex.sheepmergefight.ui.setting.SettingDialog
import com.meltenex.sheepmergefight.ui.shop.ShopDialog
import com.meltenex.sheepmergefight.ui.task.TaskAction
import com.meltenex.sheepmergefight.ui.task.TaskViewModel
import com.meltenex.sheepmergefight.ui.task.taskDialog
import com.meltenex.sheepmergefight.ui.treasure.TreasureViewModel
import com.meltenex.sheepmergefight.ui.upgrade.UpgradeDialog

@Composable
fun MainNavPage(
    controller: NavHostController = rememberNavController(),
    model: LuckyDrawViewModel = hiltViewModel(),
    treasureViewModel: TreasureViewModel = hiltViewModel(),
    taskViewModel: TaskViewModel = hiltViewModel(),
    owner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Keyed on h() itself, so it reruns on every change of that value but only acts when the value
    // is 1; leaving 1 and returning to it repeats all three dispatches.
    LaunchedEffect(x30.b.b().observeMainState.value.h()) {
        if (x30.b.b().observeMainState.value.h() == 1) {
            model.onAction(LuckyDrawAction.Idle.INSTANCE)
            treasureViewModel.dispatch(TreasureEvents.Init)
            taskViewModel.dispatch(TaskAction.Empty.INSTANCE)
        }
    }


    // The Unit key means it is set up once, so onCountdownFinish runs only when MainNavPage leaves
    // composition.
    DisposableEffect(Unit, effect = {
        onDispose {
            model.onCountdownFinish()
        }
    })

    // Held here rather than in the dialog, so the angle survives the dialog being closed and
    // reopened.
    val animatable = remember { Animatable(0f) }
    val drawState = remember {
        model.drawState
    }
    val drawData by remember {
        model.drawData
    }
    // A change to either key cancels this coroutine, including a spin still in progress, and
    // starts it again with the new values.
    LaunchedEffect(key1 = drawState.value.h(), key2 = drawState.value.g()) {
        val items = drawData.items
        val luckyDrawInfo = items.find { drawState.value.g() == it.itemId }
        // When no item id matches g(), find returns null, indexOf gives -1 and the spin is
        // skipped.
        val targetIndex = items.indexOf(luckyDrawInfo)
        if (targetIndex != -1 && drawState.value.h()) { // 如果目标索引有效
            // Six full turns plus a 60-degree slot per item, counted backwards. Example:
            // targetIndex 2 gives 2160 + (360 - 120) = 2400 degrees.
            val finalRotation = 360f * 6 + (360f - (targetIndex) * 60f)
            animatable.animateTo(
                targetValue = finalRotation,
                animationSpec = tween(durationMillis = 3500, easing = FastOutSlowInEasing)
            )
            // 检查动画是否结束
            if (!animatable.isRunning) {
                luckyDrawInfo?.let {
                    // Super only on an even count above 5: todayNum 6 gives true, 4 and 7 give
                    // false.
                    val isSuper = model.drawData.value.todayNum % 2 == 0
                            && model.drawData.value.todayNum > 5

                    x30.b.a(
                        AppAction.ShowSuccessDialog(
                            DailyRegularRewardData(
                                luckyDrawInfo.type,
                                luckyDrawInfo.number,
                                isSuper
                            )
                        )
                    )
                }
                // These actions may change the keys and relaunch the effect, which spins again
                // only if h() is true and g() matches an item. The snapTo afterwards keeps the
                // angle below 360 (2400 becomes 240), so the next target, always at least 2160,
                // still turns the wheel forward.
                model.onAction(LuckyDrawAction.Reset.INSTANCE)
                model.onAction(
                    LuckyDrawAction.StartRotation(
                        false,
                        -1
                    )
                )
                // 重置动画
                animatable.snapTo(animatable.value % 360f)
            }
        }
    }

    // State 12 refreshes the game before closing, states 9, 10 and 11 keep the dialog open, and
    // any other state just closes it.
    val onPublicityBack: () -> Unit = {
        val state = t20.b.c().gameUiState.value.i()
        when {
            state == 12 -> {
                t20.b.a(GameAction.Refresh.INSTANCE)
                controller.popBackStack()
            }
            state in 9 until 12 -> {
                // back press is ignored in these states
            }
            else -> controller.popBackStack()
        }
    }

    NavHost(navController = controller, startDestination = "main") {
        composable("main") {
            MainPageUI(
                onNavigate = {
                    controller.navigateTo(it)
                }
            )
        }
        // Gets the page-level model and animatable, so it shows the rotation produced by the
        // effect above.
        dialog(route = "lucky_draw") {
            LuckyDrawDialog(
                viewModel = model,
                animatable = animatable,
                onDismiss = {
                    controller.popBackStack()
                }
            )
        }
        dialog(route = "shop") {
            ShopDialog(
                onDismiss = {
                    controller.popBackStack()
                }
            )
        }
        dialog(route = "upgrade") {
            UpgradeDialog(
                onDismissCallback = {
                    controller.popBackStack()
                }
            )
        }
        dialog(route = "task") {
            taskDialog(
                onDismiss = {
                    controller.popBackStack()
                }
            )
        }
        dialog(route = "treasure") {
            TreasureDialog(
                onDismissListener = {
                    controller.popBackStack()
                }
            )
        }
        dialog(route = "setting") {
            SettingDialog(
                onDismissListener = {
                    controller.popBackStack()
                }
            )
        }
        // Back presses go through onPublicityBack, but the dialog's own onDismiss always pops,
        // refreshing only in state 12 and never blocking states 9 to 11.
        dialog(route = "publicity", dialogProperties = AndroidDialogProperties(onBackPress = onPublicityBack)) {
            publicityDialog(
                onDismiss = {
                    if (t20.b.c().gameUiState.value.i() == 12) {
                        t20.b.a(GameAction.Refresh.INSTANCE)
                    }
                    controller.popBackStack()
                }
            )
        }
        dialog(route = "building") {
            df.a(
                onDismiss = {
                    controller.popBackStack()
                }
            )
        }
    }

    // Keyed on owner, so a new owner removes the old observers and adds new ones. LiveData also
    // delivers a value it already holds when an observer becomes active, which can reopen the
    // dialog.
    DisposableEffect(owner) {
        val live = GameUiState.getInstance()
        live.g().observe(owner) {
            controller.navigateTo("lucky_draw")
        }
        live.h().observe(owner) {
            controller.navigateTo("shop")
        }

        onDispose {
            val disposeLive = GameUiState.getInstance()
            // removeObservers(owner) removes every observer this owner has on these LiveData, not
            // just the two added here.
            disposeLive.g().removeObservers(owner)
            disposeLive.h().removeObservers(owner)
        }
    }


}
