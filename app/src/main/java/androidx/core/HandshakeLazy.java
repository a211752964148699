/*
 * Parses the cache-control directives from a CacheEntry's stored headers; CacheEntry's
 * getHandshake returns this result through an unsynchronized lazy value, so repeated calls reuse
 * it.
 */
package androidx.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.CacheControl;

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
    public final CacheControl invoke() {
        return CacheControl.parse(this.this$0.headers());
    }
}
