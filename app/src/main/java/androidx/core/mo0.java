/*
 * Static bodies that return zero for NestedScrollConnection-style callbacks, so a connection using
 * them consumes nothing. Methods b and d take a source int and return the zero Offset; i and j
 * take a continuation and return a boxed zero Velocity straight away without suspending. e through
 * h forward to a through d, and a and c forward to i and j. Every call therefore ends in a zero
 * value, whatever the consumed or available arguments are.
 */
package androidx.core;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

public abstract class mo0 {
    /**
     * Takes consumed and available plus a continuation and hands off to i, which returns a boxed
     * zero Velocity.
     */
    public static Object a(NestedScrollConnection nestedScrollConnection, long consumed, long available, ro continuation) {
        return i(nestedScrollConnection, consumed, available, continuation);
    }

    /**
     * Ignores its arguments: nothing of the post-scroll amount is reported as consumed.
     */
    public static long b(NestedScrollConnection nestedScrollConnection, long consumed, long available, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }

    public static Object c(NestedScrollConnection nestedScrollConnection, long available, ro continuation) {
        return j(nestedScrollConnection, available, continuation);
    }

    /**
     * Same as b but with no consumed argument; it also returns the zero Offset.
     */
    public static long d(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }

    public static Object e(NestedScrollConnection nestedScrollConnection, long consumed, long available, ro continuation) {
        return a(nestedScrollConnection, consumed, available, continuation);
    }

    public static long f(NestedScrollConnection nestedScrollConnection, long consumed, long available, int source) {
        return b(nestedScrollConnection, consumed, available, source);
    }

    public static Object g(NestedScrollConnection nestedScrollConnection, long available, ro continuation) {
        return c(nestedScrollConnection, available, continuation);
    }

    public static long h(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return d(nestedScrollConnection, available, source);
    }

    public static Object i(NestedScrollConnection nestedScrollConnection, long consumed, long available, ro continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    public static Object j(NestedScrollConnection nestedScrollConnection, long available, ro continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }
}
