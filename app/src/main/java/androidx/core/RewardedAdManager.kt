/*
 * Loads and shows one AdMob rewarded ad at a time, and loads again after each dismissal, show
 * failure or load failure. A successful load stores the ad, attaches the show callback, resets the
 * retry count and marks the ad ready; a failed load raises the count and calls reload, which
 * retries at once or after a delay.
 */
package androidx.core

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardedAdManager : AdHelperBase() {

    private val tag: String = RewardedAdManager::class.java.simpleName
    private var rewardedAd: RewardedAd? = null
    private var loadCallback: RewardedAdLoadCallback? = null
    private var showCallback: FullScreenContentCallback? = null
    /**
     * At most one delayed retry is pending, since each new one cancels the last.
     */
    private var reloadJob: Job? = null

    fun init(activity: Activity?) {
        loadAd(activity, AdUnitIds.rewardedUnitId)
        "$tag --> Admob RewardAd Init"
    }

    private fun createShowCallback(activity: Activity?): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The reward goes out only if getRewardAmount() is non-null; then a fresh ad is
                // loaded.
                getRewardAmount()?.let { getRewardCallback()?.onRewardEarned(it) }
                reload(activity)
                super.onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                setAdReady(false)
                reload(activity)
                super.onAdFailedToShowFullScreenContent(adError)
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                setAdReady(false)
                reportReward(getShowRewardValue(), "GLADFromAdMob")
                super.onAdShowedFullScreenContent()
            }
        }
    }

    private fun createLoadCallback(activity: Activity?): RewardedAdLoadCallback {
        return object : RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@RewardedAdManager.rewardedAd = rewardedAd
                // Built once and reused, so it keeps the activity passed on the first load.
                if (showCallback == null) {
                    showCallback = createShowCallback(activity)
                }
                this@RewardedAdManager.rewardedAd?.fullScreenContentCallback = showCallback
                setRetryCount(0)
                // A successful load drops any queued delayed retry.
                reloadJob?.cancel()
                reloadJob = null
                setAdReady(true)
                super.onAdLoaded(rewardedAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                rewardedAd = null
                reportLoadError(loadAdError.getCode(), "GLADFromAdMob")
                setRetryCount(getRetryCount() + 1)
                reload(activity)
                "AdMob error -> ${loadAdError.getCode()} ${loadAdError.getMessage()}"
                super.onAdFailedToLoad(loadAdError)
            }
        }
    }

    private fun loadAd(activity: Activity?, unitId: String) {
        activity?.let {
            // Created once, so later loads keep the first call's activity; a null activity skips
            // loading.
            if (loadCallback == null) loadCallback = createLoadCallback(it)
            val request = AdRequest.Builder().build()
            RewardedAd.load(it, unitId, request, loadCallback!!)
        }
    }

    /**
     * Example: with maxRetryCount() of 3, failures 1 and 2 reload at once; the third schedules a
     * single delayed retry that resets the count to 0.
     */
    fun reload(activity: Activity?) {
        // Retry limit and delay come from the base class's companion
        if (getRetryCount() < maxRetryCount()) {
            "$tag --> Admob RewardAd Reload"
            rewardedAd = null
            init(activity)
        } else {
            reloadJob?.cancel()
            reloadJob = null
            // Runs on the io dispatcher and waits retryDelayMillis() before trying again.
            reloadJob = AppScope.launch(AppDispatchers.io()) {
                delay(retryDelayMillis())
                setRetryCount(0)
                reload(activity)
            }
            "$tag --> Admob RewardAd Delay "
        }
    }

    override fun showAd(activity: Activity?) {
        // With no ad or no activity, nothing is shown.
        if (rewardedAd == null || activity == null) return
        // The lambda reports getRewardValue(), apart from the getShowRewardValue() report sent
        // when the ad appears.
        rewardedAd!!.show(activity) {
            reportReward(getRewardValue(), "GLADFromAdMob")
        }
    }

    companion object
}
