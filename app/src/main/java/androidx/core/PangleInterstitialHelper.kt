/*
 * Loads and shows Pangle interstitial ads, retrying failed loads and loading the next ad as soon
 * as one is shown. loadAd loads directly once PAGSdk is initialized; otherwise it registers an
 * init callback that loads on success. The load listener stores the ad and resets the retry state,
 * or counts the error and hands control to retryLoad. Showing an ad clears the loaded flag and
 * starts the next load, while dismissal reports an event and pays out the bonus. The listeners are
 * created lazily and reused, so they keep the Activity passed on the first call.
 */
package androidx.core

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PangleInterstitialHelper : AdHelperBase() {
    private var loadListener: PAGInterstitialAdLoadListener? = null
    private var request: PAGInterstitialRequest? = null
    private var initCallback: PAGSdk.PAGInitCallback? = null
    private var interstitialAd: PAGInterstitialAd? = null
    private var interactionListener: PAGInterstitialAdInteractionListener? = null
    private var loadJob: Job? = null

    /**
     * The request and load listener are each built only once. The init callback later dereferences
     * both with !!, so they must be set before that callback is registered.
     */
    fun loadAd(activity: Activity) {
        if (loadListener == null) {
            loadListener = createLoadListener(activity)
        }
        if (null == request) {
            request = PAGInterstitialRequest()
        }
        if (PAGSdk.isInitSuccess()) {
            PAGInterstitialAd.loadAd(AdConfig.slotId(), request!!, loadListener!!)
        } else {
            if (null == initCallback) {
                initCallback = createInitCallback()
            }
            PAGSdk.addPAGInitCallback(initCallback)
        }
    }

    override fun show(activity: Activity) {
        if (null != interstitialAd) {
            if (null == interactionListener) {
                interactionListener = createInteractionListener(activity)
            }
            interstitialAd?.setAdInteractionListener(interactionListener)
            interstitialAd?.show(activity)
        }
    }

    // Reloads at once until the retry limit is reached, then waits and starts counting again
    fun retryLoad(activity: Activity) {
        if (retryCount < retryPolicy.maxRetries) {
            loadAd(activity)
        } else {
            loadJob?.cancel()
            loadJob = null
            // Cancelling first keeps at most one delayed retry pending. For example, if maxRetries
            // were 3, three errors push retryCount to 3 and no immediate load happens. After
            // delayMillis the count is reset to 0 and loading resumes.
            loadJob = AppScope.scope.launch(AppDispatchers.io()) {
                delay(retryPolicy.delayMillis)
                retryCount = 0
                retryLoad(activity)
            }
        }
    }

    fun createInitCallback(): PAGSdk.PAGInitCallback {
        return object : PAGSdk.PAGInitCallback {
            override fun success() {
                PAGInterstitialAd.loadAd(AdConfig.slotId(), request!!, loadListener!!)
            }

            override fun fail(code: Int, message: String?) {

            }

        }
    }

    fun createInteractionListener(activity: Activity): PAGInterstitialAdInteractionListener {
        return object : PAGInterstitialAdInteractionListener {
            override fun onAdShowed() {
                // Clearing loaded before reloading means the ad just shown is not reported as
                // available while the next one loads.
                loaded = false
                retryLoad(activity)
            }

            override fun onAdClicked() {

            }

            override fun onAdDismissed() {
                reportEvent(eventName, "GLADFromPAG")
                bonus()?.let { rewardCallback?.onReward(it.toInt()) }
            }
        }
    }

    fun createLoadListener(activity: Activity): PAGInterstitialAdLoadListener {
        return object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(ad: PAGInterstitialAd?) {
                if (null != ad) {
                    interstitialAd = ad
                    // A successful load cancels any delayed retry job that is still waiting.
                    loadJob?.cancel()
                    loadJob = null
                    loaded=true
                    retryCount = 0
                }
            }

            override fun onError(code: Int, message: String?) {
                "PangleInterPageADHelper PAGInterstitialAdLoadListener --> onError   code:$code   message:$message"
                retryCount++
                retryLoad(activity)
            }
        }
    }
}
