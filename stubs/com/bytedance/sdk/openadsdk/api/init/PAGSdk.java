// Stand-in for the Pangle (PAG) ad SDK (ad services are not rebuilt): init succeeds on the main thread; the ads load after it.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<PAGInitCallback> callbacks = new ArrayList<>();
    private static boolean initSuccess;

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (callback != null) callbacks.add(callback);
        main.post(() -> {
            initSuccess = true;
            List<PAGInitCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            for (PAGInitCallback waiter : waiting) waiter.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void addPAGInitCallback(PAGInitCallback callback) {
        callbacks.add(callback);
    }
}
