/*
 * Runs the same initialize, load, show and retry cycle as the interstitial helper, for the
 * rewarded placement. Initialization or an already-initialized SDK leads to a load; a successful
 * load marks the ad ready, cancels any delayed retry and zeroes retryCount. Init and load failures
 * count up and go through scheduleRetry, which waits and resets the count once the policy limit is
 * reached. A started show marks the ad used and triggers the next load. Listeners are created once
 * and reused, each holding its first Activity.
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

class RewardedAdHelper : AdHelperBase() {

    private var initializationListener: IUnityAdsInitializationListener? = null
    private var loadListener: IUnityAdsLoadListener? = null
    private var showListener: IUnityAdsShowListener? = null

    /**
     * At most one delayed retry is kept here. scheduleRetry cancels the old one before launching,
     * and a matching load cancels it.
     */
    private var retryJob: Job? = null

    // Retries at once while under the retry limit, otherwise waits and starts a new round of retries.
    @OptIn(DelicateCoroutinesApi::class)
    fun scheduleRetry(activity: Activity) {
        // With a limit of 2, the first failure (count 1) retries immediately. The second failure
        // (count 2) waits retryDelayMillis, then resets to 0 and retries.
        if (retryCount < AdLoaderBase.RetryPolicy.maxRetryCount()) {
            initializeAds(activity)
        } else {
            retryJob?.cancel(); retryJob = null
            // The wait and the following initialize or load calls run off the main thread on
            // Dispatchers.IO.
            retryJob = GlobalScope.launch(Dispatchers.IO) {
                delay(AdLoaderBase.RetryPolicy.retryDelayMillis())
                retryCount = 0; scheduleRetry(activity)
            }
        }
    }

    override fun showAd(activity: Activity) {
        // Created once, so it keeps the Activity from the first show.
        if (showListener == null) {
            showListener = createShowListener(activity)
        }
        UnityAds.show(
            activity,
            "Rewarded_Android",
            showListener
        )
    }

    fun initializeAds(activity: Activity?) {
        // With no activity nothing happens; an initialized SDK skips initialization and loads
        // directly.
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
                // A null error produces no report; otherwise the error's ordinal is sent.
                error?.let {
                    consentRequestSuccessFail(it.ordinal, "GLADFromUnity")
                }
            }

            override fun onUnityAdsShowStart(unityAdsPlacementId: String?) {
                // The ad is now used, so the next one is requested right away.
                isAnyAdLoaded = false
                scheduleRetry(activity)
            }

            override fun onUnityAdsShowClick(unityAdsPlacementId: String?) {

            }

            override fun onUnityAdsShowComplete(
                unityAdsPlacementId: String?,
                state: UnityAds.UnityAdsShowCompletionState?
            ) {

                // Only these two states trigger an action.
                if (state == UnityAds.UnityAdsShowCompletionState.SKIPPED) {
                    action(onAdFailedAction(), "GLADFromUnity")
                }
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    action(onAdSuccessAction(), "GLADFromUnity")
                }
                // The reward callback runs regardless of whether the ad was completed or skipped,
                // as long as rewardAmount is non-null.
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
                // Incremented first so scheduleRetry compares the updated count against the limit.
                retryCount++
                scheduleRetry(activity)
            }
        }
    }

    private fun createLoadListener(activity: Activity) = object : IUnityAdsLoadListener {

        override fun onUnityAdsAdLoaded(placementId: String?) {
            // A match clears the retry state, so the next failure starts a fresh round of
            // immediate retries.
            if (placementId == "Rewarded_Android") {
                retryJob?.cancel(); retryJob = null
                isAnyAdLoaded = true; retryCount = 0;
            }
        }

        override fun onUnityAdsFailedToLoad(
            placementId: String?,
            error: UnityAds.UnityAdsLoadError?,
            message: String?
        ) {
            // Same counting as an init failure.
            retryCount++
            scheduleRetry(activity)
        }
    }

    private fun loadAd(activity: Activity) {
        // Built on the first load and reused afterwards.
        if (loadListener == null)
            loadListener = createLoadListener(activity)
        UnityAds.load(
            "Rewarded_Android",
            loadListener
        )
    }
}
