// Stand-in for the Pangle (PAG) ad SDK (ad services are not rebuilt).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
