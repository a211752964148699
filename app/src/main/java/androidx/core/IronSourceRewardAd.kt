/*
 * Shows IronSource rewarded videos and reports their lifecycle through the AdHelperBase hooks.
 * initAd registers the listener before init, so availability callbacks reach it from the start. An
 * availability callback sets the loaded flag. showAd plays a video only when the SDK reports one
 * is available. Opening a video reports an event and clears the loaded flag, a reward reports the
 * rewarded event, and closing hands rewardStatus to the result listener on the main thread.
 */
package androidx.core

import android.app.Activity
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IronSourceRewardAd : AdHelperBase() {
    val tag = IronSourceRewardAd::class.java.simpleName

    fun initAd(activity: Activity?) {
        // A null activity skips both listener registration and SDK init.
        if (activity != null) {
            IronSource.setRewardedVideoListener(rewardedVideoListener)
            IronSource.init(activity, IronSourceAsyncLoader.appKey(), IronSource.AD_UNIT.REWARDED_VIDEO)
            "$tag --> Ironsource RewardAd Init"
        } else {
            "$tag --> activity is null"
        }
    }

    override fun showAd(activity: Activity) {
        // When no video is available the call does nothing, and the caller gets no callback.
        if (IronSource.isRewardedVideoAvailable()) {
            "$tag --> IronSource Reward Showing"
            IronSource.showRewardedVideo()
        }
    }

    private val rewardedVideoListener = object : RewardedVideoListener {
        override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
            "$tag --> Ironsource RewardAd Available : $available"
            // A false availability leaves the flag unchanged; the flag is cleared in
            // onRewardedVideoAdOpened instead.
            if (available) {
                setLoaded(true)
            }
        }

        override fun onRewardedVideoAdStarted() {

        }

        override fun onRewardedVideoAdEnded() {

        }

        override fun onRewardedVideoAdRewarded(placement: Placement?) {
            // The report is launched in a new scope on Dispatchers.Main, so it runs after this
            // callback returns.
            CoroutineScope(Dispatchers.Main).launch {
                "$tag --> Ironsource Rewarded"
                reportEvent(rewardedEvent(), "GLADFromIronSource")
            }
        }

        override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
            // A null error skips reporting entirely.
            error?.run {
                reportError(this.errorMessage, "GLADFromIronSource")
                val errorCode = this.errorCode
                val errorMsg = this.errorMessage
                "$tag --> Ironsource Reward Show Fail And ErrorCode is : $errorCode, ErrorMsg is : $errorMsg"
            }
        }

        override fun onRewardedVideoAdOpened() {
            reportEvent(openedEvent(), "GLADFromIronSource")
            setLoaded(false)
        }

        override fun onRewardedVideoAdClosed() {
            CoroutineScope(Dispatchers.Main).launch {
                val status = rewardStatus()
                // No result is delivered when rewardStatus is null or when resultListener returns
                // null.
                status?.run {
                    resultListener()?.onResult(this)
                }
                "$tag --> Ironsource RewardAd Close"
                "$tag --> Ironsource RewardAd Status : $status"
            }
        }

        override fun onRewardedVideoAdClicked(placement: Placement?) {
        }

    }

    companion object

}
