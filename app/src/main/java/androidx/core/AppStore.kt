package androidx.core

import androidx.compose.runtime.State
import com.meltenex.sheepmergefight.global.AppAction

/** The bus x30 under the names the rewritten files use: `state` is the main state, `uiState` the dialog state. */
object AppStore {
    @get:JvmName("instanceValue")
    val instance get() = this

    val eventBus get() = this

    fun getInstance() = this

    val state: State<GlobalState> get() = x30.b.b().observeMainState

    val uiState: State<GlobalUiState> get() = x30.b.b().observeDialogState

    fun dataFlow() = state

    fun post(action: AppAction) = x30.b.a(action)
}

object EventBus {
    fun post(action: AppAction) = x30.b.a(action)
}
