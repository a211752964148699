package androidx.core;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ik1 implements ig0 {
    /**
     * Weakly held: a target disappears once nothing else references it.
     */
    public final Set b = Collections.newSetFromMap(new WeakHashMap());

    /**
     * Forgets every target without sending it onDestroy.
     */
    public void i() {
        this.b.clear();
    }

    @Override
    public void onDestroy() {
        // Each callback goes to every currently registered gk1.
        Iterator it = uq1.i(this.b).iterator();
        while (it.hasNext()) {
            ((gk1) it.next()).onDestroy();
        }
    }

    @Override
    public void onStart() {
        Iterator it = uq1.i(this.b).iterator();
        while (it.hasNext()) {
            ((gk1) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = uq1.i(this.b).iterator();
        while (it.hasNext()) {
            ((gk1) it.next()).onStop();
        }
    }

    public List j() {
        return uq1.i(this.b);
    }

    public void k(gk1 target) {
        this.b.add(target);
    }

    public void l(gk1 target) {
        this.b.remove(target);
    }
}
