/*
 * Glide Transition that never animates, with a factory that gives the single shared INSTANCE for
 * every data source and first-load flag. A request set up with this factory shows its resource at
 * once.
 */
package androidx.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class EmptyModelLoader implements Transition {
    public static final TransitionFactory FACTORY = new EmptyModelLoaderFactory();
    public static final EmptyModelLoader INSTANCE = new EmptyModelLoader();

    public static class EmptyModelLoaderFactory implements TransitionFactory {
        public EmptyModelLoaderFactory() {
        }

        @Override
        public Transition build(DataSource dataSource, boolean z) {
            return EmptyModelLoader.INSTANCE;
        }
    }

    public static TransitionFactory getFactory() {
        return FACTORY;
    }

    /**
     * Returning false tells Glide the transition did not apply the resource, so the target sets it
     * directly.
     */
    @Override
    public boolean transition(Object obj, Transition.ViewAdapter adapter) {
        return false;
    }
}
