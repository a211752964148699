package androidx.core;

public abstract class ik {
    public static final gk a(mc0 spec) {
        return new hk(spec);
    }

    public static gk b(mc0 spec, int mask, Object marker) {
        // When bit 0 of mask is set, the default applies and the passed spec is ignored.
        if ((mask & 1) != 0) {
            spec = null;
        }
        return a(spec);
    }
}
