package androidx.core;

/**
 * One cached response's metadata; writeTo and the stream constructor use the same
 * newline-separated layout.
 */
public final class CacheEntry {
    public final boolean isTls;
    public final long sentRequestMillis;
    public final long receivedResponseMillis;
    public final c60 responseHeaders;
    public final Lazy handshakeLazy = LazyKt.lazy(dg0.NONE, new HandshakeLazy(this));
    public final Lazy contentTypeLazy = LazyKt.lazy(dg0.NONE, new ContentTypeLazy(this));

    /**
     * Reads, one line each: sent millis, received millis, TLS flag, header count, then that many
     * header lines; a malformed number throws.
     */
    public CacheEntry(oe source) {
        this.sentRequestMillis = Long.parseLong(source.J());
        this.receivedResponseMillis = Long.parseLong(source.J());
        int tlsFlag = Integer.parseInt(source.J());
        // Any positive flag means TLS; writeTo only writes 1 or 0.
        this.isTls = tlsFlag > 0;
        int headerCount = Integer.parseInt(source.J());
        c60.a builder = new c60.a();
        for (int i = 0; i < headerCount; i++) {
            m.b(builder, source.J());
        }
        this.responseHeaders = builder.f();
    }

    public final tf getHandshake() {
        return (tf) this.handshakeLazy.getValue();
    }

    public final ul0 getContentType() {
        return (ul0) this.contentTypeLazy.getValue();
    }

    public final long getReceivedResponseMillis() {
        return this.receivedResponseMillis;
    }

    public final c60 headers() {
        return this.responseHeaders;
    }

    public final long getSentRequestMillis() {
        return this.sentRequestMillis;
    }

    public final boolean isTls() {
        return this.isTls;
    }

    /**
     * Each line ends with byte 10, a newline; headers are written as "name: value".
     */
    public final void writeTo(ne sink) {
        sink.e0(this.sentRequestMillis).writeByte(10);
        sink.e0(this.receivedResponseMillis).writeByte(10);
        sink.e0(this.isTls ? 1L : 0L).writeByte(10);
        sink.e0(this.responseHeaders.size()).writeByte(10);
        int size = this.responseHeaders.size();
        for (int i = 0; i < size; i++) {
            sink.C(this.responseHeaders.g(i)).C(": ").C(this.responseHeaders.m(i)).writeByte(10);
        }
    }

    public CacheEntry(c71 response) {
        this.sentRequestMillis = response.W();
        this.receivedResponseMillis = response.U();
        // TLS is set exactly when response.l() is non-null.
        this.isTls = response.l() != null;
        this.responseHeaders = response.K();
    }
}
