/*
 * Wraps a flow so that exceptions thrown upstream are handed to action, with the downstream
 * collector as receiver.
 */
package androidx.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchFlow<T>(
    private val flow: Flow<T>,
    private val action: suspend FlowCollector<T>.(Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        collectSafely(flow, collector)?.let { action.invoke(collector, it) }
    }
}
