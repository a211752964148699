/*
 * Lets frames be walked as a chain, each returning its caller.
 */
package androidx.core;

public interface mp {
    mp getCallerFrame();
}
