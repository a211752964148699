/*
 * Collects a flow while telling upstream failures apart from downstream ones. collectSafely wraps
 * the collector in a RecordingCollector, which stores any exception thrown by the downstream
 * collector. When collection fails, it compares that stored exception and the current job's
 * cancellation cause with what was thrown, and returns only an upstream failure.
 */
package androidx.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [flow] into [collector] and returns the exception thrown upstream, or null.
 * Exceptions raised by the downstream collector or by cancellation are rethrown.
 */
suspend fun <T> collectSafely(flow: Flow<T>, collector: FlowCollector<T>): Throwable? {
    val holder = Ref.ObjectRef<Throwable?>()
    try {
        flow.collect(RecordingCollector(collector, holder))
        return null
    } catch (e: Throwable) {
        val cause = holder.element
        // A downstream exception, or this coroutine's own cancellation, is rethrown unchanged so
        // the catch action never swallows it.
        return if (e.isCausedBy(cause) || e.isJobCancelledWith(coroutineContext)) {
            throw e
        } else if (cause == null) {
            e
        } else if (e is CancellationException) {
            cause.addSuppressed(e)
            throw cause
        } else {
            e.addSuppressed(cause)
            throw e
        }
    }
}

@OptIn(InternalCoroutinesApi::class)
fun Throwable.isJobCancelledWith(context: CoroutineContext): Boolean {
    val job = context[Job]
    // Only a cancelled job counts; with no Job in the context the result is false.
    return if (job?.isCancelled == true) {
        isCausedBy(job.getCancellationException())
    } else return false
}

/**
 * Null never matches; otherwise the exceptions must be equal.
 */
fun Throwable.isCausedBy(cause: Throwable?): Boolean = cause != null && cause == this

fun <T> Flow<T>.catchFlow(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = CatchFlow(this, action)
