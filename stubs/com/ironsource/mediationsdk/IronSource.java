// Stand-in for the ironSource ad SDK (ad services are not rebuilt): one rewarded video, loaded on init and again after each show.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Init ignores its key and units and always makes a video available; a show plays nothing, posting
 * its callbacks at once, unlike ironSource, which plays fetched videos.
 */
public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static RewardedVideoListener listener;
    private static boolean available;

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        load();
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    public static void showRewardedVideo() {
        if (!available) {
            main.post(() -> listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show")));
            return;
        }
        available = false;
        main.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoAvailabilityChanged(false);
            listener.onRewardedVideoAdStarted();
            listener.onRewardedVideoAdEnded();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
            load();
        });
    }

    private static void load() {
        main.post(() -> {
            available = true;
            listener.onRewardedVideoAvailabilityChanged(true);
        });
    }
}
