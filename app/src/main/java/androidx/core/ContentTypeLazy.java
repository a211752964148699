package androidx.core;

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
    public final ul0 invoke() {
        String strA = this.this$0.headers().a("Content-Type");
        if (strA != null) {
            return ul0.e.b(strA);
        }
        return null;
    }
}
