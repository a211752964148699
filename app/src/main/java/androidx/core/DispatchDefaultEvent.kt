/*
 * Callback with no arguments that passes GameAction.Undo.INSTANCE to t20.b.a on every call.
 */
package androidx.core

import com.meltenex.sheepmergefight.ui.game.GameAction

object DispatchDefaultEvent : Function0<Unit> {
    override fun invoke() {
        t20.b.a(GameAction.Undo.INSTANCE)
    }
}
