/*
 * Glide ResourceDecoder that takes an already-decoded Bitmap and wraps it in a Resource as it is.
 * It accepts every input and ignores the requested width, height and options. Glide calls handles
 * to choose the decoder, then decode, which hands the bitmap to BitmapResource.
 */
package androidx.core;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceLoader implements ResourceDecoder {
    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Does nothing, so releasing this resource neither recycles the bitmap nor returns it to a
         * pool.
         */
        @Override
        public void recycle() {
        }

        @Override
        public Class getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Bitmap get() {
            return this.bitmap;
        }

        /**
         * Reports the bitmap's byte size so Glide can count it toward its cache size.
         */
        @Override
        public int getSize() {
            return Util.getBitmapByteSize(this.bitmap);
        }
    }

    public BitmapResourceLoader() {
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) {
        // An input that is not a Bitmap throws ClassCastException here.
        return toResource((Bitmap) obj, i, i2, options);
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        return isBitmapValid((Bitmap) obj, options);
    }

    public Resource toResource(Bitmap bitmap, int i, int i2, Options options) {
        return new BitmapResource(bitmap);
    }

    public boolean isBitmapValid(Bitmap bitmap, Options options) {
        return true;
    }
}
