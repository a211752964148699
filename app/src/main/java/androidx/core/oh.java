package androidx.core;

import java.util.concurrent.CancellationException;

public abstract class oh {
    /**
     * A cause that is already a CancellationException is passed through unchanged, and any other
     * cause is wrapped. A null cause cancels with null.
     */
    public static final void cancelChannel(f21 channel, Throwable cause) {
        CancellationException exception = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                exception = (CancellationException) cause;
            }

            if (exception == null) {
                exception = tw.newCancellationException("Channel was consumed, consumer had failed", cause);
            }
        }

        channel.cancel(exception);
    }
}
