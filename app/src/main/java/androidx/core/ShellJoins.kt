package androidx.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.meltenex.sheepmergefight.ui.game.MGameViewModel

/** The game screen's state as the splash reads it: busy while the board loads. */
fun MGameViewModel.statusFlow(): State<u20> = gameUiState

fun GuideState.isBusy() = loading

/** The main state's auth count, as the splash reads it. */
fun y30.itemCount() = authCount

/** The reward the congratulation dialog shows (the dialog state's congratulation). */
val y30.dailyRegularReward: wi1? get() = AppStore.uiState.value.congratulation

/** CommonTopBar under its letter. */
object ck {
    @Composable
    fun a() = CommonTopBar()
}

/** The tutorial's pointing finger (b) and its typed tip (d) under their letter. */
object zn1 {
    @Composable
    fun b(modifier: Modifier) = Finger(modifier)

    @Composable
    fun d(modifier: Modifier, viewState: State<TutorialState>, finishedListener: () -> Unit) =
        TextTip(modifier, viewState, finishedListener)
}
