package androidx.core

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Forwards values and remembers any exception thrown by the downstream collector. */
class RecordingCollector<T>(private val collector: FlowCollector<T>, private val holder: Ref.ObjectRef<Throwable?>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            collector.emit(value)
        } catch (e: Throwable) {
            // Recorded before rethrowing so collectSafely recognises this instance if it surfaces
            // from upstream.
            holder.element = e
            throw e
        }
    }
}
