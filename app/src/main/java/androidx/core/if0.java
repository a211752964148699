/*
 * Holds a single static method that takes no arguments and does nothing.
 */
package androidx.core;

public abstract class if0 {
    public static void a() {
    }
}
