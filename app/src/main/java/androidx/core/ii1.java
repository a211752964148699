/*
 * Abstract subclass of hi1 that adds no members.
 */
package androidx.core;

public abstract class ii1 extends hi1 {
}
