/*
 * Callbacks a listener receives when its owner starts, stops and is destroyed.
 */
package androidx.core;

public interface ig0 {
    void onDestroy();

    void onStart();

    void onStop();
}
