/*
 * Callback that reads the held State's value each time it runs and casts it to bf. It then passes
 * a GameAction.ShowBuildingUpdate, built from false and that value's f(), to t20.b.a.
 */
package androidx.core

import androidx.compose.runtime.State
import com.meltenex.sheepmergefight.ui.game.GameAction

class DispatchStateCountEvent(private val state: State<*>) : Function0<Unit> {
    override fun invoke() {
        t20.b.a(
            GameAction.ShowBuildingUpdate(
                false,
                (state.value as bf).f(),
            ),
        )
    }
}
