/*
 * Color filter that paints one color using SRC_ATOP, so the color lands only where the drawn
 * content is not transparent.
 */
package androidx.core;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class if1 extends PorterDuffColorFilter {
    public if1(int color) {
        super(color, PorterDuff.Mode.SRC_ATOP);
    }
}
