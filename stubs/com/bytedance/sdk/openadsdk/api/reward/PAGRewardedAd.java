// Stand-in for the Pangle (PAG) ad SDK (ad services are not rebuilt): each loaded ad shows once.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/**
 * Show displays nothing: it posts showed, reward and dismissed at once, unlike the SDK's
 * full-screen ad.
 */
public class PAGRewardedAd {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private PAGRewardedAdInteractionListener listener;
    private boolean shown;

    public static void loadAd(String slotId, PAGRewardedRequest request, PAGRewardedAdLoadListener loadListener) {
        main.post(() -> {
            if (PAGSdk.isInitSuccess()) loadListener.onAdLoaded(new PAGRewardedAd());
            else loadListener.onError(-1, "PAGSdk is not initialised");
        });
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) return;
        shown = true;
        main.post(() -> {
            listener.onAdShowed();
            listener.onUserEarnedReward(new PAGRewardItem());
            listener.onAdDismissed();
        });
    }
}
