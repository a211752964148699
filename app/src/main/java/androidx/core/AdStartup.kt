package androidx.core

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/** Ad start-up: one helper per network and format; starts the SDKs and preloads the ads. */
class AdStartup {
    companion object a {
        val ironSourceReward = IronSourceRewardAd()
        val pangleReward = PangleRewardAd()
        val unityReward = RewardedAdHelper()
        val admobReward = RewardedAdManager()
        val pangleInterstitial = PangleInterstitialHelper()
        val unityInterstitial = InterstitialAdHelper()

        /** The helpers in the order the facade n asks them for a loaded ad. */
        val rewarded = listOf(ironSourceReward, pangleReward, unityReward, admobReward)
        val interstitials = listOf(pangleInterstitial, unityInterstitial)

        /** Starts the SDKs; ironSource and Unity load their ads once started. */
        fun e(activity: Activity) {
            PAGSdk.init(activity, PAGConfig.Builder().appId(AdConfig.appId()).build(), null)
            ironSourceReward.initAd(activity)
            unityReward.initializeAds(activity)
            unityInterstitial.initializeAds(activity)
        }

        /** Preloads the Pangle and AdMob ads. No helper shows an app-open ad, so isForeground changes nothing. */
        fun g(activity: Activity, isForeground: Boolean) {
            pangleReward.load(activity)
            pangleInterstitial.loadAd(activity)
            admobReward.init(activity)
        }
    }
}
