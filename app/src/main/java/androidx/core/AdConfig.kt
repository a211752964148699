package androidx.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Pangle's app id and ad slot. The recovered app holds no real ids; the SDK stand-ins take any. */
object AdConfig {
    fun appId(): String = "pangle-app-id"

    fun slotId(): String = "pangle-slot-id"
}

/** AdMob's ad unit ids. */
object AdUnitIds {
    val rewardedUnitId: String = "admob-rewarded-unit-id"
}

/** ironSource's app key. */
object IronSourceAsyncLoader {
    fun appKey(): String = "ironsource-app-key"
}

/** The app-wide coroutine scope, for work that outlives a screen (the helpers' delayed reloads). */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {
    val scope: CoroutineScope get() = this
}

object AppDispatchers {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
