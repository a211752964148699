package androidx.core

import android.content.Context

class RunBuildingUpdateCheckNested(
    private val show: Boolean,
    private val context: Context,
) : Function0<Unit> {
    /**
     * Same forwarding as RunBuildingUpdateCheck: show and context go to _b.a.
     */
    override fun invoke() {
        _b.a(show, context)
    }
}
