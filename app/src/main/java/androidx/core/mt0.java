/*
 * Empty abstract class with no members of its own.
 */
package androidx.core;

public abstract class mt0 {
}
