package androidx.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class id extends d90 {
    public final ld b = new md();

    @Override
    public h61 c(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException {
        // The header listener decides the decoded size, so the bitmap may differ from width x
        // height. Those two values only feed the verbose log text.
        Bitmap bitmapDecodeBitmap = ImageDecoder.decodeBitmap(source, listener);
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
        }
        // Wraps the decoded bitmap together with this decoder's b instance.
        return new nd(bitmapDecodeBitmap, this.b);
    }
}
