/*
 * Drives one Unity Ads interstitial placement through initialize, load and show, and retries
 * failed steps. initializeAds starts the SDK, or loads at once if it is already initialized. The
 * init listener then loads, and the load listener marks an ad ready and clears the retry state.
 * Each init or load failure raises the inherited retryCount and calls scheduleRetry, which retries
 * at once below the policy limit and otherwise waits on a background coroutine. Each listener is
 * built on first use and then reused, so it keeps the Activity it was first created with.
 */
package androidx.core

import android.app.Activity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialAdHelper : AdHelperBase() {

    private var initializationListener: IUnityAdsInitializationListener? = null
    private var loadListener: IUnityAdsLoadListener? = null
    private var showListener: IUnityAdsShowListener? = null

    /**
     * Holds the pending delayed retry. It is cancelled before a new one replaces it, and again
     * when the placement loads.
     */
    private var retryJob: Job? = null

    // Retries at once while under the retry limit, otherwise waits and starts a new round of retries.
    @OptIn(DelicateCoroutinesApi::class)
    fun scheduleRetry(activity: Activity) {
        // With a limit of 3, three failures raise retryCount to 1, 2 and 3. The first two retry at
        // once, and the third takes the delayed path, whose reset to 0 lets the recursive call
        // retry at once again.
        if (retryCount < AdLoaderBase.RetryPolicy.maxRetryCount()) {
            initializeAds(activity)
        } else {
            retryJob?.cancel(); retryJob = null
            // Runs on Dispatchers.IO and is tied to no lifecycle, so it keeps the Activity until
            // it finishes or is cancelled.
            retryJob = GlobalScope.launch(Dispatchers.IO) {
                delay(AdLoaderBase.RetryPolicy.retryDelayMillis())
                retryCount = 0; scheduleRetry(activity)
            }
        }
    }

    override fun showAd(activity: Activity) {

        // Built on the first show and reused, so later shows with another Activity still schedule
        // retries against the first one.
        if (showListener == null) {
            showListener = createShowListener(activity)
        }
        UnityAds.show(
            activity,
            "Interstitial_Android",
            showListener
        )
    }

    fun initializeAds(activity: Activity?) {
        // A null activity does nothing; otherwise loading follows either at once or from the init
        // listener.
        activity?.let {
            if (UnityAds.isInitialized()) {
                loadAd(activity)
            } else {
                if (initializationListener == null) {
                    initializationListener = createInitListener(activity)
                }
                UnityAds.initialize(
                    activity,
                    "UNITY_GAME_ID",
                    initializationListener
                )
            }
        }
    }

    private fun createShowListener(activity: Activity): IUnityAdsShowListener {
        return object : IUnityAdsShowListener {

            override fun onUnityAdsShowFailure(
                placementId: String?,
                error: UnityAds.UnityAdsShowError?,
                message: String?
            ) {
                // Only a non-null error is passed on, as its enum ordinal.
                error?.let {
                    consentRequestSuccessFail(it.ordinal, "GLADFromUnity")
                }
            }

            override fun onUnityAdsShowStart(unityAdsPlacementId: String?) {
                // Marks the shown ad as used and starts loading the next one while this one plays,
                // which loads at once because a successful load left retryCount at 0.
                isAnyAdLoaded = false
                scheduleRetry(activity)
            }

            override fun onUnityAdsShowClick(unityAdsPlacementId: String?) {

            }

            override fun onUnityAdsShowComplete(
                unityAdsPlacementId: String?,
                state: UnityAds.UnityAdsShowCompletionState?
            ) {
                // SKIPPED and COMPLETED each trigger their own action; any other or null state
                // triggers neither.
                if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                    action(onAdFailedAction(), "GLADFromUnity")
                }
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    action(onAdSuccessAction(), "GLADFromUnity")
                }
                // Runs whenever rewardAmount is set, whatever the completion state.
                rewardAmount?.let {
                    rewardCallback?.onReward(it)
                }

            }
        }
    }

    private fun createInitListener(activity: Activity): IUnityAdsInitializationListener {
        return object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                loadAd(activity)
            }

            override fun onInitializationFailed(
                error: UnityAds.UnityAdsInitializationError?,
                message: String?
            ) {
                // Counted before scheduleRetry so that its limit check sees this failure.
                retryCount++
                scheduleRetry(activity)
            }
        }
    }

    private fun createLoadListener(activity: Activity) = object : IUnityAdsLoadListener {

        override fun onUnityAdsAdLoaded(placementId: String?) {
            // Load reports for other placement ids are ignored.
            if (placementId == "Interstitial_Android") {
                retryJob?.cancel(); retryJob = null
                isAnyAdLoaded = true; retryCount = 0;
            }
        }

        override fun onUnityAdsFailedToLoad(
            placementId: String?,
            error: UnityAds.UnityAdsLoadError?,
            message: String?
        ) {
            // The retry goes back through initializeAds, which goes straight to loading when the
            // SDK is already initialized.
            retryCount++
            scheduleRetry(activity)
        }
    }

    private fun loadAd(activity: Activity) {
        // Reused across loads, so it stays bound to the Activity from the first load.
        if (loadListener == null)
            loadListener = createLoadListener(activity)
        UnityAds.load(
            "Interstitial_Android",
            loadListener
        )
    }
}
