package androidx.core;

/** Ad loading: the retry policy the helpers follow after a failed load. */
public class AdLoaderBase {
    /** Up to maxRetries loads at once, then a pause of delayMillis before the next round. */
    public static final class RetryPolicy {
        static final RetryPolicy POLICY = new RetryPolicy();

        public static int maxRetries() { return 3; }

        public static long delayMillis() { return 30_000L; }

        public static int maxRetryCount() { return maxRetries(); }

        public static long retryDelayMillis() { return delayMillis(); }

        public int getMaxRetries() { return maxRetries(); }

        public long getDelayMillis() { return delayMillis(); }
    }
}
