/*
 * Adapter that runs the wrapped no-argument action each time it is invoked and adds nothing else.
 */
package androidx.core

class InvokeWrappedAction(private val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
