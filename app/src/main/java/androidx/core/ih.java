/*
 * Declares a method a that takes a continuation and a plain next() that returns an element.
 */
package androidx.core;

import kotlin.coroutines.Continuation;

public interface ih {
    Object a(Continuation continuation);

    Object next();
}
