/*
 * Resumes a dispatched coroutine task by one of three routes: through its dispatcher, on the
 * thread's unconfined event loop, or directly. resume chooses the route. resumeUnconfined drains
 * the event loop around a direct resume. resumeWithStackTrace turns the task state into a Result
 * and, for undispatched resumes, installs and restores the thread context around resumeWith.
 */
package androidx.core

fun <T> DispatchedTask<T>.resume(useMode: Int) {
    val delegate = this.delegate
    // mode 4 requests an undispatched resume
    val isUndispatched = useMode == 4
    // The dispatcher is used only when both modes agree on cancellability: modes 1 and 2 match
    // each other, but 0 with 1 falls through to a direct resume.
    if (!isUndispatched && delegate is DispatchedContinuation<*> && isCancellableMode(useMode) == isCancellableMode(resumeMode)) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resumeWithStackTrace(delegate, isUndispatched)
    }
}

fun isCancellableMode(mode: Int): Boolean = mode == 1 || mode == 2

fun isReusableMode(mode: Int): Boolean = mode == 2

fun <T> DispatchedTask<T>.resumeWithStackTrace(continuation: Continuation<T>, isUndispatched: Boolean){
    // takeState is read once, and the exception check decides whether it becomes a failure or a
    // success.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure(exception)
    else
        Result.success(getSuccessfulResult(state))

    if (isUndispatched){
        val dispatchedContinuation = continuation as DispatchedContinuation<T>
        val innerContinuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = innerContinuation.context
        // installs the continuation's thread context for the duration of the resume
        val oldValue = updateThreadContext(context, countOrElement)
        val undispatchedCompletion =
            if (oldValue !== NO_THREAD_ELEMENTS) innerContinuation.updateUndispatchedCompletion(context, oldValue) else null
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // The old context is restored unless an undispatched completion exists and asks to
            // keep it.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}

fun <T> DispatchedTask<T>.resumeUnconfined(){
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // When an unconfined loop is already running, the task is queued on it rather than nested, so
    // the stack does not grow.
    if (eventLoop.isUnconfinedLoopActive){
        eventLoop.dispatchUnconfined(this)
    } else {
        // The raised use count keeps the loop active while queued events drain, and finally lowers
        // it even if resuming throws.
        eventLoop.incrementUseCount(true)
        try {
            resumeWithStackTrace(delegate, true)
            while (eventLoop.processUnconfinedEvent());
        } catch (t: Throwable) {
            handleFatalException(t, null)
        } finally {
            eventLoop.decrementUseCount(true)
        }
    }
}
