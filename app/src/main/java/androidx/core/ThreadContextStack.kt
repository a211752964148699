/*
 * Records each ThreadContextElement in push order, together with the value saved for it, so that
 * restore can later undo them all.
 */
package androidx.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ThreadContextStack(val context: CoroutineContext, size: Int) {
    val values: Array<Any?> = arrayOfNulls(size)
    val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)
    var index = 0
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index] = element as ThreadContextElement<Any?>
        index++
    }

    fun restore(context: CoroutineContext) {
        // Walks from the last pushed element back to the first, so later installs are undone
        // before earlier ones.
        for (i in elements.indices.reversed()) {
            val element = elements[i]
            val value = values[i]
            element!!.restoreThreadContext(context, value)
        }
    }
}
