/*
 * Three enum constants, each a distinct singleton marker value.
 */
package androidx.core;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
