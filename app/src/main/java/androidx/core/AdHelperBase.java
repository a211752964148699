package androidx.core;

import android.app.Activity;
import android.util.Log;

/**
 * The base of the six ad helpers: whether an ad is loaded, the count of failed loads, the reward
 * the facade {@code n} sets before a show and who gets it, and the reports the helpers send (to the
 * log). The helpers name the same state in several ways; each spelling reads or writes one field.
 */
public class AdHelperBase {
    /** Gets the reward when a shown ad closes; the helpers call it under three names. */
    public interface RewardCallback {
        void onReward(int amount);

        default void onRewardEarned(int amount) { onReward(amount); }

        default void onResult(int amount) { onReward(amount); }
    }

    private boolean loaded;
    private int retryCount;
    private Integer rewardAmount;
    private RewardCallback rewardCallback;

    /** Shows the loaded ad; the Pangle helpers override this, the others {@link #showAd}. */
    public void show(Activity activity) { showAd(activity); }

    public void showAd(Activity activity) {}

    public boolean getLoaded() { return loaded; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }

    public void setAdReady(boolean ready) { loaded = ready; }

    public boolean isAnyAdLoaded() { return loaded; }

    public void setAnyAdLoaded(boolean anyLoaded) { loaded = anyLoaded; }

    public int getRetryCount() { return retryCount; }

    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }

    public Integer getRewardAmount() { return rewardAmount; }

    public void setRewardAmount(Integer rewardAmount) { this.rewardAmount = rewardAmount; }

    public RewardCallback getRewardCallback() { return rewardCallback; }

    public void setRewardCallback(RewardCallback rewardCallback) { this.rewardCallback = rewardCallback; }

    public Integer bonus() { return rewardAmount; }

    public Integer rewardStatus() { return rewardAmount; }

    public RewardCallback resultListener() { return rewardCallback; }

    public AdLoaderBase.RetryPolicy getRetryPolicy() { return AdLoaderBase.RetryPolicy.POLICY; }

    public static int maxRetryCount() { return AdLoaderBase.RetryPolicy.maxRetryCount(); }

    public static long retryDelayMillis() { return AdLoaderBase.RetryPolicy.retryDelayMillis(); }

    public String getEventName() { return "interstitial_closed"; }

    public String rewardedEvent() { return "rewarded"; }

    public String openedEvent() { return "opened"; }

    public String getRewardValue() { return "reward"; }

    public String getFailValue() { return "reward_fail"; }

    public String getShowRewardValue() { return "reward_show"; }

    public String onAdSuccessAction() { return "completed"; }

    public String onAdFailedAction() { return "skipped"; }

    public void reportEvent(String event, String source) { Log.i(source, event); }

    public void reportReward(String value, String source) { Log.i(source, value); }

    public void action(String action, String source) { Log.i(source, action); }

    public void reportError(String message, String source) { Log.w(source, "show failed: " + message); }

    public void reportLoadError(int code, String source) { Log.w(source, "load failed: " + code); }

    public void consentRequestSuccessFail(int code, String source) { Log.w(source, "show failed: " + code); }
}
