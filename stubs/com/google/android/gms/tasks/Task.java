// Stand-in for the Google Play services Task (sign-in services are not rebuilt): a finished result or failure.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (type.isInstance(failure)) throw type.cast(failure);
        if (failure != null) throw new IllegalStateException(failure);
        return result;
    }
}
