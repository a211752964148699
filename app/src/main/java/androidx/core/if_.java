/*
 * Adapts Glide's Downsampler so it can decode images held in a ByteBuffer. The untyped handles and
 * decode calls cast their input and forward it to d and c.
 */
package androidx.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.nio.ByteBuffer;

public class if_ implements ResourceDecoder {
    public final Downsampler a;

    public if_(Downsampler decoder) {
        this.a = decoder;
    }

    @Override
    public boolean handles(Object obj, Options options) {
        // Any input that is not a ByteBuffer fails this cast with a ClassCastException.
        return d((ByteBuffer) obj, options);
    }

    @Override
    public Resource decode(Object obj, int width, int height, Options options) throws IOException {
        return c((ByteBuffer) obj, width, height, options);
    }

    /**
     * Wraps the buffer as a stream so the downsampler can read it, and passes the size and options
     * through unchanged.
     */
    public Resource c(ByteBuffer byteBuffer, int width, int height, Options options) throws IOException {
        return this.a.decode(ByteBufferUtil.toStream(byteBuffer), width, height, options);
    }

    /**
     * The options are ignored, and the decision rests on the downsampler alone.
     */
    public boolean d(ByteBuffer byteBuffer, Options options) {
        return this.a.handles(byteBuffer);
    }
}
