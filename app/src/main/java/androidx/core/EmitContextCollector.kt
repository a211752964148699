package androidx.core

import androidx.core.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

// Emits every value downstream inside the given emit context, without dispatching
class EmitContextCollector<T>(
    downstream: FlowCollector<T>,
    @JvmField val emitContext: CoroutineContext
) : FlowCollector<T> {
    /**
     * Both fields are built once, so each emit reuses them instead of recomputing them per value.
     */
    @JvmField val countOrElement = threadContextElements(emitContext)
    @JvmField val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(emitContext, value, countOrElement, emitRef)
    }
}
