package androidx.core;

/**
 * Derived from the stored headers on first access only.
 */
public final class HandshakeLazy extends Lambda implements Function0 {
    public final CacheEntry this$0;

    public HandshakeLazy(CacheEntry cacheEntry) {
        super(0);
        this.this$0 = cacheEntry;
    }

    @Override
    public final tf invoke() {
        return tf.n.b(this.this$0.headers());
    }
}
