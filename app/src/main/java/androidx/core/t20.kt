package androidx.core

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.meltenex.sheepmergefight.ui.game.GameAction
import com.meltenex.sheepmergefight.ui.game.MGameViewModel

/**
 * The holder of the one MGameViewModel: `t20.b.b().c(activity)` binds it from the activity's
 * ViewModelStore, `t20.b.a(action)` (or `t20.eventBus.post`) hands it a GameAction, `t20.b.c()`
 * is the view model.
 */
object t20 {
    @JvmField
    val b: t20 = this

    @JvmField
    val eventBus: GameBus = GameBus

    private var viewModel: MGameViewModel? = null

    fun a(action: GameAction) = GameBus.post(action)

    fun b(): t20 = this

    fun c(): MGameViewModel = viewModel!!

    fun c(owner: ViewModelStoreOwner) {
        val vm = ViewModelProvider(owner)[MGameViewModel::class.java]
        viewModel = vm
        GameBus.handler = vm::handleAction
    }
}

/** t20 under its own name. */
class AppHolder private constructor() {
    companion object {
        @get:JvmName("instanceValue")
        val instance: MGameViewModel get() = t20.c()
        fun getInstance(): MGameViewModel = t20.c()
        fun getViewModel(): MGameViewModel = t20.c()
        fun gameState(): MGameViewModel = t20.c()
        fun dispatch(action: GameAction) = t20.a(action)
        fun post(action: GameAction) = t20.a(action)
    }
}
