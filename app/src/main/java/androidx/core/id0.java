package androidx.core;

public final class id0 extends fd0 {
    public static final id0 b = new id0();

    @Override
    public boolean equals(Object obj) {
        // Any id0 counts as equal, matching the class-based hashCode below.
        return this == obj || (obj instanceof id0);
    }

    @Override
    public int hashCode() {
        return id0.class.hashCode();
    }
}
