package androidx.core

import androidx.compose.runtime.State
import com.meltenex.sheepmergefight.ui.game.MGameViewModel

/** The game screen's state as the splash reads it: busy while the board loads. */
fun MGameViewModel.statusFlow(): State<GuideState> = gameUiState

fun GuideState.isBusy() = loading

/** The main state's auth count, as the splash reads it. */
fun GlobalState.itemCount() = authCount

/** The reward the congratulation dialog shows (the dialog state's congratulation). */
val GlobalState.dailyRegularReward: DailyRegularRewardData? get() = AppStore.uiState.value.congratulation
