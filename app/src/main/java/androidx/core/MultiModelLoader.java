/*
 * Combines several Glide ModelLoaders into one. buildLoadData asks each loader that handles the
 * model for its fetcher and wraps them all in a MultiFetcher. The MultiFetcher tries the fetchers
 * one at a time, acting as its own callback: a failure or a null result moves on to the next
 * fetcher. The first non-null data goes to the caller, and if every fetcher fails the caller gets
 * one GlideException holding each collected failure. The failure list comes from the shared pool
 * and is released in cleanup.
 */
package androidx.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MultiModelLoader implements ModelLoader {
    public final List<ModelLoader> models;
    public final androidx.core.util.Pools.Pool pool;

    public MultiModelLoader(List list, androidx.core.util.Pools.Pool pool) {
        this.models = list;
        this.pool = pool;
    }

    /**
     * True as soon as any wrapped loader accepts the model.
     */
    @Override
    public boolean handles(Object obj) {
        Iterator it = this.models.iterator();
        while (it.hasNext()) {
            if (((ModelLoader) it.next()).handles(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no loader produces load data. When several do, the source key comes from
     * the last one that produced data, and fetchers run in the same order as the loaders in the
     * list. With loaders [A, B, C] where only A and C handle the model, the MultiFetcher tries A's
     * fetcher first, then C's, under C's key.
     */
    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        int size = this.models.size();
        ArrayList<DataFetcher> arrayList = new ArrayList(size);
        ModelLoader.LoadData loadData = null;
        Key sourceKey = null;
        for (int i3 = 0; i3 < size; i3++) {
            ModelLoader modelLoader = (ModelLoader) this.models.get(i3);
            if (modelLoader.handles(obj)) {
                ModelLoader.LoadData candidate = modelLoader.buildLoadData(obj, i, i2, options);
                if (candidate != null) {
                    sourceKey = candidate.sourceKey;
                    arrayList.add(candidate.fetcher);
                }
            }
        }
        if (!arrayList.isEmpty() && sourceKey != null) {
            loadData = new ModelLoader.LoadData(sourceKey, new MultiFetcher(arrayList, this.pool));
        }
        return loadData;
    }

    public String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.models.toArray()) + '}';
    }

    /**
     * currentIndex points to the fetcher now running. priority and callback are saved so
     * tryNextFetcher can restart the load with the same arguments.
     */
    public static class MultiFetcher implements DataFetcher, DataFetcher.DataCallback {
        public DataFetcher.DataCallback callback;
        public int currentIndex;
        public List<Throwable> exceptions;
        public final List<DataFetcher> fetchers;
        public boolean isCancelled;
        public final androidx.core.util.Pools.Pool pool;
        public Priority priority;

        public MultiFetcher(List list, androidx.core.util.Pools.Pool pool) {
            this.pool = pool;
            // Throws on an empty list, which buildLoadData avoids by building only when it has at
            // least one fetcher.
            Preconditions.checkNotEmpty(list);
            this.fetchers = list;
            this.currentIndex = 0;
        }

        /**
         * Uses the first fetcher's class, so all fetchers are expected to give the same data type.
         */
        @Override
        public Class getDataClass() {
            return ((DataFetcher) this.fetchers.get(0)).getDataClass();
        }

        /**
         * Returns the failure list to the pool and clears it, so the next load gets a fresh list,
         * then cleans up every fetcher, not only the one that ran.
         */
        @Override
        public void cleanup() {
            List list = this.exceptions;
            if (list != null) {
                this.pool.release(list);
            }
            this.exceptions = null;
            Iterator<DataFetcher> it = this.fetchers.iterator();
            while (it.hasNext()) {
                it.next().cleanup();
            }
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback callback) {
            this.priority = priority;
            this.callback = callback;
            // One pooled list per load, so the next fetcher keeps the earlier failures; it is
            // returned to the pool in cleanup().
            if (this.exceptions == null) {
                this.exceptions = (List) this.pool.acquire();
            }
            ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
            // If cancel was called while the fetcher was starting, this repeats the cancel so the
            // fetcher that just started is stopped too.
            if (this.isCancelled) {
                cancel();
            }
        }

        /**
         * Sets the flag first, so a failure that arrives later does not start another fetcher.
         */
        @Override
        public void cancel() {
            this.isCancelled = true;
            Iterator<DataFetcher> it = this.fetchers.iterator();
            while (it.hasNext()) {
                it.next().cancel();
            }
        }

        @Override
        public void onLoadFailed(Exception exc) {
            ((List) Preconditions.checkNotNull(this.exceptions)).add(exc);
            tryNextFetcher();
        }

        @Override
        public DataSource getDataSource() {
            return ((DataFetcher) this.fetchers.get(0)).getDataSource();
        }

        /**
         * A null result counts as a miss and tries the next fetcher instead of reaching the
         * caller.
         */
        @Override
        public void onDataReady(Object obj) {
            if (obj != null) {
                this.callback.onDataReady(obj);
            } else {
                tryNextFetcher();
            }
        }

        /**
         * With three fetchers, failures at indexes 0 and 1 move the load on, and a failure at
         * index 2 reports all three exceptions.
         */
        public final void tryNextFetcher() {
            if (this.isCancelled) {
                return;
            }
            if (this.currentIndex < this.fetchers.size() - 1) {
                this.currentIndex++;
                loadData(this.priority, this.callback);
            } else {
                Preconditions.checkNotNull(this.exceptions);
                // The list is copied because the pooled list is released and reused after cleanup.
                this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
            }
        }
    }
}
