/*
 * JSON element with one shared instance. Every instance equals every other and they all share one
 * hash, and deepCopy returns the shared instance rather than a new object.
 */
package androidx.core;

import com.google.gson.JsonElement;

public final class id0 extends JsonElement {
    public static final id0 b = new id0();

    @Override
    public id0 deepCopy() {
        return b;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof id0);
    }

    @Override
    public int hashCode() {
        return id0.class.hashCode();
    }
}
