package androidx.core;

import java.util.ArrayList;
import java.util.List;

public class il0 {

    public final List c;

    public final List a;

    public final List b;

    /**
     * Builds a and b in item order, so index i of each matches items.get(i). c keeps the passed
     * list itself, not a copy.
     */
    public il0(List items) {
        this.c = items;
        this.a = new ArrayList(items.size());
        this.b = new ArrayList(items.size());
        for (int i = 0; i < items.size(); i++) {
            this.a.add(((hl0) items.get(i)).b().a());
            this.b.add(((hl0) items.get(i)).c().a());
        }
    }

    public List b() {
        return this.c;
    }

    public List a() {
        return this.a;
    }

    public List c() {
        return this.b;
    }
}
