/*
 * Decodes an image source into a bitmap with the platform ImageDecoder and wraps it as a Glide
 * resource. The requested width and height appear only in the verbose log line, and any sizing is
 * left to the header listener passed in.
 */
package androidx.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

public final class id {
    /**
     * Pool that receives the wrapped bitmap when the resource is recycled; this adapter keeps no
     * bitmaps for reuse.
     */
    public final BitmapPool b = new BitmapPoolAdapter();

    public Resource c(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        Bitmap bitmapDecodeBitmap = ImageDecoder.decodeBitmap(source, listener);
        // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is enabled for
        // this tag.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            StringBuilder sb = new StringBuilder();
            sb.append("Decoded [");
            sb.append(bitmapDecodeBitmap.getWidth());
            sb.append("x");
            sb.append(bitmapDecodeBitmap.getHeight());
            sb.append("] for [");
            sb.append(width);
            sb.append("x");
            sb.append(height);
            sb.append("]");
            Log.v("BitmapImageDecoder", sb.toString());
        }
        return new BitmapResource(bitmapDecodeBitmap, this.b);
    }
}
