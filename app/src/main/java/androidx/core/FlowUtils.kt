/*
 * Runs flows to completion, either directly, through a latest-only transform, or launched in a
 * given scope.
 */
package androidx.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

object FlowUtils {
    suspend fun collectFlow(flow: Flow<*>): Unit = flow.collect()

    /**
     * mapLatest cancels an unfinished transform when a newer value arrives.
     */
    suspend fun <T> collectTransformed(flow: Flow<T>, transform: suspend (T) -> Unit): Unit =
        flow
            .mapLatest(transform)
            .buffer(0)
            .collect()

    /**
     * Returns immediately with the Job.
     */
    fun launchCollect(flow: Flow<*>, scope: CoroutineScope): Job {
        return scope.launch { flow.collect() }
    }
}
