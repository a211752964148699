/*
 * A po0 whose a() always returns true and whose shutdown does nothing.
 */
package androidx.core;

public final class mv implements po0 {

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void shutdown() {

    }
}
