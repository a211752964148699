/*
 * Empty abstract class that declares no members here.
 */
package androidx.core;

public abstract class il1 {
}
