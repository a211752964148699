/*
 * Callback that calls n.c with the stored Context and uses DispatchDefaultEvent as restart. That
 * callback passes GameAction.Undo.INSTANCE to t20.b.a.
 */
package androidx.core

import android.content.Context

class LaunchInContext(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        n.c(
            context = context,
            restart = DispatchDefaultEvent,
        )
    }
}
