// Stand-in for the Google Mobile Ads (AdMob) SDK (ad services are not rebuilt).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
