package androidx.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public class if_ implements m61 {
    public final wt a;

    public if_(wt decoder) {
        this.a = decoder;
    }

    @Override
    public boolean b(Object obj, lv0 options) {
        // Any input that is not a ByteBuffer throws ClassCastException here.
        return d((ByteBuffer) obj, options);
    }

    @Override
    public h61 a(Object obj, int width, int height, lv0 options) throws IOException {
        return c((ByteBuffer) obj, width, height, options);
    }

    public h61 c(ByteBuffer byteBuffer, int width, int height, lv0 options) throws IOException {
        // The buffer goes through pf.f before it reaches the decoder.
        return this.a.f(pf.f(byteBuffer), width, height, options);
    }

    /**
     * options is ignored; only the decoder's check on the buffer decides.
     */
    public boolean d(ByteBuffer byteBuffer, lv0 options) {
        return this.a.q(byteBuffer);
    }
}
