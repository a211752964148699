package androidx.core

import android.content.Context

class RunBuildingUpdateCheck(
    private val show: Boolean,
    private val context: Context,
) : Function0<Unit> {
    /**
     * Passes the captured show flag and context to _b.a unchanged.
     */
    override fun invoke() {
        _b.a(show, context)
    }
}
