// Stand-in for the Pangle (PAG) ad SDK (ad services are not rebuilt).
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }

        public PAGConfig build() { return new PAGConfig(); }
    }
}
