package androidx.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The ad facade: shows an ad from the first helper (AdStartup) that has one loaded. */
object n {
    /** Interstitial: shows one if loaded, and returns at once; the game goes on when it closes. */
    fun a(context: Context) {
        val activity = context.activity() ?: return
        AdStartup.interstitials.firstOrNull { it.loaded }?.show(activity)
    }

    /**
     * Rewarded: onResult tells whether an ad is there; with none, onFail runs. Otherwise the ad
     * shows and onReward runs when it closes (the helpers pay on close).
     */
    fun b(context: Context, onResult: (Boolean) -> Unit, onFail: () -> Unit, onReward: () -> Unit) {
        val activity = context.activity()
        val helper = AdStartup.rewarded.firstOrNull { it.loaded }
        onResult(activity != null && helper != null)
        if (activity == null || helper == null) return onFail()
        helper.rewardAmount = 1
        helper.rewardCallback = AdHelperBase.RewardCallback { onReward() }
        helper.show(activity)
    }

    /** Rewarded: restart runs after the ad closes; with no ad loaded nothing runs. */
    fun c(context: Context, restart: () -> Unit) = b(context, {}, {}, restart)
}

/** n.c for the callers that call it on their context. */
fun Context.c(restart: () -> Unit) = n.c(this, restart)

private tailrec fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()
