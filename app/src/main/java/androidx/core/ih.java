package androidx.core;

public interface ih {
    /**
     * Takes a continuation, so this call may suspend.
     */
    Object a(ro continuation);

    Object next();
}
