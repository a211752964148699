/*
 * Suspending helper that calls n.a(context) only when show is true and s20.a.p().value is above
 * 10.
 */
package androidx.core

import android.content.Context

internal suspend fun showAdIfNeededCoroutine(show: Boolean, context: Context) {
    // The comparison is strict, so a value of exactly 10 does not trigger the call.
    if (s20.a.p().value > 10 && show) {
        n.a(context)
    }
}
