package androidx.core

import androidx.core.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector

/**
 * Subclasses implement only collectOnce; collect picks the cheapest way to run it in the requested
 * context.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class SharedFlowCollector<T>(
    @JvmField public val flow: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path -- capacity -3 means no channel was requested
        if (capacity == -3) {
            val currentContext = coroutineContext
            // Elements of context replace the matching ones in currentContext, so equality means
            // nothing would change.
            val newContext = currentContext + context // compute resulting collect context
            if (newContext == currentContext) { // context did not change, collect directly
                collectOnce(collector)
                return
            } else if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                // same dispatcher, so we can just flow in the new context without spawning
                collectInContext(collector, newContext)
                return
            }
        }
        //  slow-path -- delegate to generic flow implementation
        super.collect(collector)
    }

    /**
     * Runs collectOnce in the new context without a dispatch; the collector is wrapped together
     * with the caller's coroutineContext captured here.
     */
    suspend fun collectInContext(collector: FlowCollector<T>, context: CoroutineContext) {
        withContextUndispatched(context, withUndispatchedContextCollector(collector, coroutineContext), block = {
            collectOnce(it)
        })
    }

    // Just delegate to implementation. There is no chaining in general case
    override suspend fun collectTo(scope: ProducerScope<T>) = collectOnce(SendingCollector(scope))

    /**
     * Implement just this function when creating the flow
     * and use regular collect in its implementation.
     */
    abstract suspend fun collectOnce(collector: FlowCollector<T>)

    override fun toString(): String = "$flow -> ${super.toString()}"
}
