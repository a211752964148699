/*
 * Keeps one Pangle rewarded ad loaded, shows it, and turns its callbacks into reward reports.
 * Loading goes through load, which waits for SDK initialization when needed. The load listener
 * then either stores the ad and clears the retry state, or raises the retry count and calls
 * retryLoad. retryLoad loads again at once until the retry limit, then schedules one delayed
 * restart on the main thread. Dismissing a shown ad starts the next load, so the cycle continues
 * without outside calls.
 */
package androidx.core

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PangleRewardAd : AdHelperBase() {

    private var rewardedAd: PAGRewardedAd? = null
    private var loadListener: PAGRewardedAdLoadListener? = null
    private var retryJob: Job? = null
    private var request: PAGRewardedRequest? = null
    private var interactionListener: PAGRewardedAdInteractionListener? = null
    private var initCallback: PAGSdk.PAGInitCallback? = null

    /**
     * show builds this listener once and caches it, so the captured activity is the one from the
     * first show, and every later dismissal reloads with it.
     */
    private fun createInteractionListener(activity: Activity): PAGRewardedAdInteractionListener {
        return object : PAGRewardedAdInteractionListener {
            override fun onAdClicked() {}

            override fun onAdDismissed() {
                setAdReady(false)

                // The reward callback runs only when an amount is present; a null amount hands out
                // nothing on dismissal.
                val amt = getRewardAmount()
                if (amt != null) {
                    val n = amt.toInt()
                    getRewardCallback()?.onReward(n)
                }

                // Reloading here keeps an ad queued for the next show.
                retryLoad(activity)
            }

            override fun onAdShowed() {}

            override fun onUserEarnedReward(p0: PAGRewardItem?) {
                setAdReady(false)
                reportReward(getRewardValue(), "GLADFromPAG")
            }

            override fun onUserEarnedRewardFail(p0: Int, p1: String?) {
                setAdReady(false)
                reportReward(getFailValue(), "GLADFromPAG")
            }
        }
    }

    // Loads again while retries remain; otherwise waits, resets the counter and starts over.
    fun retryLoad(activity: Activity) {
        if (getRetryCount() < AdLoaderBase.RetryPolicy.maxRetries()) {
            load(activity)
        } else {
            // Cancelling first leaves only one delayed restart pending if this branch is reached
            // again.
            retryJob?.cancel()
            retryJob = null
            retryJob = GlobalScope.launch(Dispatchers.Main) {
                delay(AdLoaderBase.RetryPolicy.delayMillis())
                // The count is reset before the recursive call so that call loads. With a limit of
                // 3, the third error makes the count 3, so it waits and then loads from a count of
                // 0.
                setRetryCount(0)
                retryLoad(activity)
            }
        }
    }

    override fun show(activity: Activity) {
        // Does nothing when no ad has loaded yet.
        rewardedAd?.apply {
            if (interactionListener == null) {
                interactionListener = createInteractionListener(activity)
            }
            setAdInteractionListener(interactionListener)
            show(activity)
        }
    }

    fun load(activity: Activity?) {
        if (activity != null) {
            // The listener and request are created on the first call and reused afterwards; the
            // listener keeps the first activity passed in.
            if (loadListener == null) {
                loadListener = createLoadListener(activity)
            }
            if (request == null) {
                request = PAGRewardedRequest()
            }
            if (PAGSdk.isInitSuccess()) {
                PAGRewardedAd.loadAd(AdConfig.slotId(), request!!, loadListener!!)
            } else {
                if (initCallback == null) {
                    initCallback = createInitCallback()
                }
                PAGSdk.addPAGInitCallback(initCallback)
            }
        }
    }

    private fun createInitCallback(): PAGSdk.PAGInitCallback {
        return object : PAGSdk.PAGInitCallback {
            override fun success() {
                // Relies on the request and listener that load set before registering this
                // callback.
                PAGRewardedAd.loadAd(AdConfig.slotId(), request!!, loadListener!!)
            }

            override fun fail(p0: Int, p1: String?) {}
        }
    }

    private fun createLoadListener(activity: Activity): PAGRewardedAdLoadListener {
        return object : PAGRewardedAdLoadListener {

            override fun onAdLoaded(ad: PAGRewardedAd?) {
                // A successful load cancels any pending delayed restart so it cannot start an
                // extra load.
                retryJob?.cancel()
                retryJob = null

                rewardedAd = ad
                setAdReady(true)
                setRetryCount(0)
            }

            override fun onError(code: Int, message: String?) {
                "PangleRewardAdHelper  initRewardAdListener  ---->onError  code:${code}   message:${message}"
                setRetryCount(getRetryCount() + 1)
                retryLoad(activity)
            }
        }

    }

}
