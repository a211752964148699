/*
 * Cancels a receive channel after its consumer ends, handing it a CancellationException that
 * carries any failure cause.
 */
package androidx.core;

import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

import java.util.concurrent.CancellationException;

public abstract class oh {
    /**
     * A null cause cancels with null, and a CancellationException is passed on as is. Any other
     * throwable is wrapped with a fixed message and kept as the cause.
     */
    public static final void cancelChannel(ReceiveChannel channel, Throwable cause) {
        CancellationException exception = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                exception = (CancellationException) cause;
            }

            if (exception == null) {
                exception = ExceptionsKt.CancellationException("Channel was consumed, consumer had failed", cause);
            }
        }

        channel.cancel(exception);
    }
}
