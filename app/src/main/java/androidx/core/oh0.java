/*
 * Queue wrapper that keeps its current ph0 core in one volatile field. Whenever a core reports
 * that it can take no more or is closed, the wrapper swings the field to core.next() with
 * compareAndSet and retries the operation.
 */
package androidx.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class oh0 {
    /**
     * All core swaps go through this updater with compareAndSet, so a thread that loses the race
     * simply rereads _cur on its next loop.
     */
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(oh0.class, Object.class, "_cur");
    private volatile Object _cur;

    public oh0(boolean flag) {
        this._cur = new ph0(8, flag);
    }

    public final boolean addLast(Object element) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
        while (true) {
            ph0 queueCore = (ph0) atomicReferenceFieldUpdater.get(this);

            // Code 0 means the element was added and 2 means it was refused. Any code other than
            // 0, 1 or 2 retries on the same core.
            switch (queueCore.addLast(element)) {
                case 0:
                    return true;
                case 1:
                    // Current core is full or frozen: move on to the next one
                    updater.compareAndSet(this, queueCore, queueCore.next());
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
    }

    /**
     * Closes the current core; a frozen one gives way to the next until one is closed.
     */
    public final void close() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;

        while (true) {
            ph0 queueCore = (ph0)atomicReferenceFieldUpdater.get(this);
            if (queueCore.close()) {
                return;
            }
            updater.compareAndSet(this, queueCore, queueCore.next());
        }
    }

    /**
     * Counts only the elements in the current core.
     */
    public final int size() {
        return ((ph0)updater.get(this)).size();
    }

    public final Object removeFirst() {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = updater;
        while(true) {
            ph0 queue = (ph0)atomicReferenceFieldUpdater.get(this);
            Object result = queue.removeFirst();
            // The CLOSED sentinel marks a core with nothing more to give, so the field advances to
            // the next core and the loop retries.
            if (result != ph0.CLOSED) {
                return result;
            }

            updater.compareAndSet(this, queue, queue.next());
        }
    }
}
