/*
 * Wraps a callback in a function object that just calls it when invoked.
 */
package androidx.core

class DismissCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
