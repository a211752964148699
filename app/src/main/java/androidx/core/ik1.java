/*
 * Keeps Glide targets in a weakly keyed set and relays lifecycle start, stop and destroy events to
 * each of them. Targets join through k and leave through l. Each relay walks a snapshot copy, so
 * callbacks that add or remove targets leave the loop intact.
 */
package androidx.core;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ik1 implements LifecycleListener {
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
        Iterator it = Util.getSnapshot(this.b).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onDestroy();
        }
    }

    @Override
    public void onStart() {
        // Iterating a snapshot keeps the loop valid if a target's callback registers or removes
        // targets.
        Iterator it = Util.getSnapshot(this.b).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStart();
        }
    }

    @Override
    public void onStop() {
        Iterator it = Util.getSnapshot(this.b).iterator();
        while (it.hasNext()) {
            ((Target) it.next()).onStop();
        }
    }

    public List j() {
        return Util.getSnapshot(this.b);
    }

    public void k(Target target) {
        // Set semantics make adding the same target twice a no-op.
        this.b.add(target);
    }

    public void l(Target target) {
        this.b.remove(target);
    }
}
