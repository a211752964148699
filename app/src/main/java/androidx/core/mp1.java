/*
 * An m61 for Drawables. The Object-typed a and b cast their argument and forward to c and d. d
 * accepts every drawable, and c wraps it with qp0.e, ignoring width, height and options.
 */
package androidx.core;

import android.graphics.drawable.Drawable;

public class mp1 implements m61 {

    @Override
    public h61 a(Object drawable, int width, int height, lv0 options) {
        return c((Drawable) drawable, width, height, options);
    }

    @Override
    public boolean b(Object drawable, lv0 options) {
        return d((Drawable) drawable, options);
    }

    public h61 c(Drawable drawable, int width, int height, lv0 options) {
        return qp0.e(drawable);
    }

    public boolean d(Drawable drawable, lv0 options) {
        return true;
    }
}
