/*
 * For each mask in a list, builds a path animation and an opacity animation, kept in two lists
 * aligned with the masks by index. An empty input gives three empty lists.
 */
package androidx.core;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class il0 {

    public final List c;

    public final List a;

    public final List b;

    public il0(List items) {
        this.c = items;
        this.a = new ArrayList(items.size());
        this.b = new ArrayList(items.size());
        // Index i in the mask, path and opacity lists always refers to the same mask.
        for (int i = 0; i < items.size(); i++) {
            this.a.add(((Mask) items.get(i)).getMaskPath().createAnimation());
            this.b.add(((Mask) items.get(i)).getOpacity().createAnimation());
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
