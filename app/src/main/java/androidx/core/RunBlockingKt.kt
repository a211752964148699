package androidx.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import androidx.core.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Switches to ioContext before running the blocking f. The default empty context keeps the
 * caller's dispatcher.
 */
suspend fun <T> runBlockingIOSuspend(ioContext: CoroutineContext = EmptyCoroutineContext, f: () -> T): T =
    withContext(context = ioContext) { runBlockingImpl(context = coroutineContext, f = f) }

// Runs f on the calling thread while a thread state bound to the context's job is set up.
private fun <T> runBlockingImpl(context: CoroutineContext, f: () -> T): T {
    try {
        val threadState = ThreadState(context.job)
        threadState.setup()
        try {
            return f()
        } finally {
            // Runs whether f returns or throws, so the interrupt state is cleared on both paths.
            threadState.clearInterrupt()
        }
    } catch (e: InterruptedException) {
        throw CancellationException("Blocking call was interrupted due to parent cancellation").apply{ initCause(e) }
    }
}
