/*
 * Two modes that name whether an error is discarded or recovered from.
 */
package androidx.core;

public enum ik0 {
    OnErrorDiscard,
    OnErrorRecover,
}
