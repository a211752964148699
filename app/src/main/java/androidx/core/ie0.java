package androidx.core;

/**
 * Combines me0 and le0 and declares no members of its own.
 */
public interface ie0 extends me0, le0 {
}
