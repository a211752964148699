package androidx.core

import android.content.Context

/** The gift box's events: Init loads, Claim claims. */
sealed class TreasureEvents {
    object Init : TreasureEvents()
    object Claim : TreasureEvents()
}

/** Shows a rewarded ad, then pays through onReward (n.c). */
fun Context.requestReward(onReward: () -> Unit) = n.c(this, onReward)
