/*
 * Coroutine context element registered under the shared key c, so a context can hold at most one
 * and finds it by that key.
 */
package androidx.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class mv1 extends AbstractCoroutineContextElement {
    public static final mv1.a c = new mv1.a(null);
    /**
     * Mutable flag, false until it is set.
     */
    public boolean b;

    public mv1() {
        super(c);
    }

    /**
     * Key type; the marker constructor only delegates to the no-argument one.
     */
    public static final class a implements CoroutineContext.Key {
        public a(DefaultConstructorMarker marker) {
            this();
        }

        public a() {
        }
    }
}
