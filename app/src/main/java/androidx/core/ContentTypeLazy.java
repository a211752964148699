/*
 * Turns a cache entry's stored Content-Type header into a parsed media type, run once by
 * CacheEntry's unsynchronized lazy value so that later getContentType calls reuse the result.
 */
package androidx.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.MediaType;

public final class ContentTypeLazy extends Lambda implements Function0 {
    public final CacheEntry this$0;

    public ContentTypeLazy(CacheEntry cacheEntry) {
        super(0);
        this.this$0 = cacheEntry;
    }

    /**
     * Returns null when the stored headers have no Content-Type.
     */
    @Override
    public final MediaType invoke() {
        String strA = this.this$0.headers().get("Content-Type");
        if (strA != null) {
            // A malformed header value also yields null here.
            return MediaType.parse(strA);
        }
        return null;
    }
}
