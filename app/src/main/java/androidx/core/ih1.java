/*
 * Holds one atomically updated state slot that a single coroutine uses to wait for a wake-up. The
 * slot is null when unclaimed: d() claims it by storing the hh1.b() marker, and f() clears it
 * again. e() parks a cancellable continuation in the slot. g() either resumes that continuation or
 * leaves hh1.c() as a pending wake-up, and h() resets the slot to hh1.b() and reports whether such
 * a wake-up was pending.
 */
package androidx.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ih1 extends k0 {

    public static final AtomicReferenceFieldUpdater a = AtomicReferenceFieldUpdater.newUpdater(ih1.class, Object.class, "_state");

    private volatile Object _state;

    public static final AtomicReferenceFieldUpdater c() {
        return a;
    }

    /**
     * Frees the slot so d() can claim it again, and returns j0.a.
     */
    public ro[] f(gh1 waiter) {
        a.set(this, null);
        return j0.a;
    }

    @Override
    public boolean a(Object owner) {
        return d((gh1) owner);
    }

    @Override
    public ro[] b(Object owner) {
        return f((gh1) owner);
    }

    /**
     * Returns false when the slot is already claimed, and otherwise marks it claimed with hh1.b().
     */
    public boolean d(gh1 waiter) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = a;
        if (atomicReferenceFieldUpdater.get(this) != null) {
            return false;
        }
        atomicReferenceFieldUpdater.set(this, hh1.b());
        return true;
    }

    // Suspends until the state is released, unless it was already released.
    public final Object e(ro continuation) {
        ng cancellable = new ng(ub0.b(continuation), 1);
        cancellable.C();
        // The swap fails when g() has already left hh1.c(), so the continuation is resumed at once
        // with kp1.a instead of waiting.
        if (!c().compareAndSet(this, hh1.b(), cancellable)) {
            h71.a resultCompanion = h71.b;
            cancellable.resumeWith(h71.a(kp1.a));
        }
        Object result = cancellable.z();
        // The suspended marker means the caller will be resumed later, so it is handed back
        // unchanged.
        if (result == vb0.c()) {
            tq.c(continuation);
        }
        if (result == vb0.c()) {
            return result;
        }
        return kp1.a;
    }

    // Releases the state, resuming a suspended waiter if there is one.
    public final void g() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = a;
        while (true) {
            Object state = atomicReferenceFieldUpdater.get(this);
            if (state == null) {
                return;
            }
            // A wake-up is already pending, so nothing more needs to be recorded.
            if (state == hh1.c()) {
                return;
            }
            if (state == hh1.b()) {
                // With no waiter parked, it leaves a pending wake-up for the next e(). If the swap
                // fails, the loop retries, because a waiter may have just been parked.
                if (a.compareAndSet(this, state, hh1.c())) {
                    return;
                }
                continue;
            }
            // The state is a parked continuation. Putting hh1.b() back before resuming means only
            // one g() call can resume it.
            if (a.compareAndSet(this, state, hh1.b())) {
                ro waiter = (ng) state;
                h71.a resultCompanion = h71.b;
                waiter.resumeWith(h71.a(kp1.a));
                return;
            }
        }
    }

    public final boolean h() {
        Object previous = a.getAndSet(this, hh1.b());
        tb0.d(previous);
        // True only when a g() call left a wake-up since the slot was last reset.
        return previous == hh1.c();
    }
}
