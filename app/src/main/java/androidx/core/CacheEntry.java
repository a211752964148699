/*
 * Holds the metadata of a stored HTTP response: request and response times, whether TLS was used,
 * and the response headers. It is built either from a live okhttp3 Response or by reading it back
 * from a BufferedSource. writeTo emits four decimal lines followed by one "name: value" line per
 * header, which is the order the source constructor reads. Two values are computed lazily on first
 * access.
 */
package androidx.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;

import java.io.IOException;

public final class CacheEntry {
    public final boolean isTls;
    public final long sentRequestMillis;
    public final long receivedResponseMillis;
    public final Headers responseHeaders;
    /**
     * NONE mode adds no locking, so each lazy value should be read from one thread at a time or it
     * may be computed twice.
     */
    public final Lazy handshakeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new HandshakeLazy(this));
    public final Lazy contentTypeLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContentTypeLazy(this));

    /**
     * Reads fields in the same order writeTo writes them; a malformed number throws
     * NumberFormatException.
     */
    public CacheEntry(BufferedSource source) throws IOException {
        this.sentRequestMillis = Long.parseLong(source.readUtf8LineStrict());
        this.receivedResponseMillis = Long.parseLong(source.readUtf8LineStrict());
        int tlsFlag = Integer.parseInt(source.readUtf8LineStrict());
        // Any positive flag reads as TLS, though writeTo only ever writes 1 or 0.
        this.isTls = tlsFlag > 0;
        int headerCount = Integer.parseInt(source.readUtf8LineStrict());
        Headers.Builder builder = new Headers.Builder();
        for (int i = 0; i < headerCount; i++) {
            addUnsafeNonAscii(builder, source.readUtf8LineStrict());
        }
        this.responseHeaders = builder.build();
    }

    public final CacheControl getHandshake() {
        return (CacheControl) this.handshakeLazy.getValue();
    }

    public final MediaType getContentType() {
        return (MediaType) this.contentTypeLazy.getValue();
    }

    public final long getReceivedResponseMillis() {
        return this.receivedResponseMillis;
    }

    public final Headers headers() {
        return this.responseHeaders;
    }

    public final long getSentRequestMillis() {
        return this.sentRequestMillis;
    }

    public final boolean isTls() {
        return this.isTls;
    }

    public final void writeTo(BufferedSink sink) throws IOException {
        // Byte 10 is the newline that ends each line, which readUtf8LineStrict expects when
        // reading back.
        sink.writeDecimalLong(this.sentRequestMillis).writeByte(10);
        sink.writeDecimalLong(this.receivedResponseMillis).writeByte(10);
        sink.writeDecimalLong(this.isTls ? 1L : 0L).writeByte(10);
        sink.writeDecimalLong(this.responseHeaders.size()).writeByte(10);
        int size = this.responseHeaders.size();
        for (int i = 0; i < size; i++) {
            sink.writeUtf8(this.responseHeaders.name(i)).writeUtf8(": ").writeUtf8(this.responseHeaders.value(i)).writeByte(10);
        }
    }

    public CacheEntry(Response response) {
        this.sentRequestMillis = response.sentRequestAtMillis();
        this.receivedResponseMillis = response.receivedResponseAtMillis();
        // A response counts as TLS when it carries a handshake.
        this.isTls = response.handshake() != null;
        this.responseHeaders = response.headers();
    }

    /**
     * Splits a stored "name: value" line at the first colon; the name is trimmed and non-ASCII
     * values are kept.
     */
    public static Headers.Builder addUnsafeNonAscii(Headers.Builder builder, String line) {
        int index = line.indexOf(':');
        // A line such as "Content-Type: text/html" gives the name "Content-Type"; a line without a
        // colon throws.
        if (index == -1) {
            throw new IllegalArgumentException("Unexpected header: " + line);
        }
        return builder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1));
    }
}
