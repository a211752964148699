/*
 * Creates a completable coroutine Job, optionally as a child of a given parent job.
 */
package androidx.core;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class ik {
    public static final CompletableJob a(Job spec) {
        return JobKt.Job(spec);
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, no parent was passed, so spec is
     * replaced by null.
     */
    public static CompletableJob b(Job spec, int mask, Object marker) {
        if ((mask & 1) != 0) {
            spec = null;
        }
        return a(spec);
    }
}
