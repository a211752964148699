package androidx.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Default concurrency level for flow operators.
 *
 * The value of this property is taken from "kotlinx.coroutines.flow.defaultConcurrency"
 * [system property][System.getProperty] and,  if not set, equals to `16`.
 */
@JvmField
val DEFAULT_CONCURRENCY: Int = systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

/**
 * Emits the result of [transform] for each value of this flow.
 */
fun <T, R> Flow<T>.transform(
    transform: suspend (T) -> R
): Flow<R> = produceFlow { collector, value -> collector.emit(transform(value)) }

/**
 * Wraps this flow in ChannelFlowTransformLatest. The transform extension above passes a step that
 * emits one mapped value per upstream value.
 */
fun <T, R> Flow<T>.produceFlow(transform: suspend (collector: FlowCollector<R>, value: T) -> Unit): Flow<R> =
    ChannelFlowTransformLatest(
        transform, this
    )
