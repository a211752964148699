/*
 * Immutable result holding a drawable, a fromCache flag and an nq source, with equals and hashCode
 * defined over all three fields.
 */
package androidx.core;

import android.graphics.drawable.Drawable;

public final class mu extends rx {
    public final Drawable a;
    public final boolean b;
    public final nq c;

    public mu(Drawable drawable, boolean fromCache, nq dataSource) {
        super(null);
        this.a = drawable;
        this.b = fromCache;
        this.c = dataSource;
    }

    public final nq a() {
        return this.c;
    }

    public final Drawable b() {
        return this.a;
    }

    public final boolean c() {
        return this.b;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return z;
        }
        if (other instanceof mu) {
            mu that = (mu) other;
            // The drawables are compared through tb0.b, and the flag and nq value with ==.
            if (tb0.b(this.a, that.a) && this.b == that.b && this.c == that.c) {
                return z;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses multiplier 31; a null drawable or null nq makes this throw NullPointerException.
        return (((this.a.hashCode() * 31) + Boolean.hashCode(this.b)) * 31) + this.c.hashCode();
    }
}
