package androidx.core

/** GameUiState under its letter name: `kc1.a()`, `kc1.k.a()`, `kc1.k_3.a()` and `kc1.lazyInstance`. */
class kc1 private constructor() {
    companion object {
        @JvmField
        val k: Companion = this

        @JvmField
        val k_3: Companion = this

        fun a(): GameUiState = GameUiState.getInstance()

        val lazyInstance: GameUiState get() = GameUiState.getInstance()
    }
}

val GameUiState.Companion.instance: GameUiState get() = getInstance()

fun GameUiState.Companion.getLazyInstance(): GameUiState = getInstance()

val GameUiState.channelState get() = getChannelState()
