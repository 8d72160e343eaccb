/*
 * Keeps the loaders that turn a model into data, grouped by model class, with a cache of the built
 * loader list for each class. append, prepend and replace change the wrapped
 * MultiDataLoaderFactory and then empty the whole cache, so the next lookup rebuilds from the new
 * factories. getModelLoadersFor builds and caches the list for a class on a miss, and
 * getModelLoaders filters that list down to loaders that accept the given model instance. Each
 * method here that touches the factory or cache is synchronized on the registry, the only guard
 * for the cache's plain HashMap.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    public final ModelLoaderCache cache = new ModelLoaderCache();
    public final MultiDataLoaderFactory factory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiDataLoaderFactory(throwableListPool));
    }

    public ModelLoaderRegistry(@NonNull MultiDataLoaderFactory factory) {
        this.factory = factory;
    }

    @NonNull
    public static <A> Class<A> getModelClass(@NonNull A model) {
        // Cache entries key on the exact runtime class, so each subclass of a model type gets its
        // own entry.
        return (Class<A>) model.getClass();
    }

    /**
     * @see MultiDataLoaderFactory#append(Class, Class, DataLoaderFactory)
     */
    public synchronized <Model, Data> void append(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
        this.factory.append(modelClass, dataClass, factory);
        // The cache is emptied after every change because each cached list was built from the
        // previous set of factories.
        cache.clear();
    }

    /**
     * @see MultiDataLoaderFactory#getDataClasses(Class)
     */
    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return factory.getDataClasses(modelClass);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        List<ModelLoader<A, ?>> modelLoaders = getModelLoadersFor(getModelClass(model));
        // No loaders at all for the class fails here; loaders that exist but all reject this model
        // fail below, with the candidates attached.
        if (modelLoaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model);
        }
        int size = modelLoaders.size();
        boolean isEmptyResults = true;

        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();

        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.handles(model)) {
                // Capacity size - i covers the loaders not yet checked: a first match at i = 2 of
                // 5 reserves 3 slots.
                if (isEmptyResults) {
                    // Lazily create the list so that we can return Collections#emptyList() if no model loaders handle
                    // the current model
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmptyResults = false;
                }
                filteredLoaders.add(loader);
            }
        }

        if (filteredLoaders.isEmpty()) {
            throw new Registry.NoModelLoaderAvailableException(model, modelLoaders);
        }
        return filteredLoaders;
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getModelLoadersFor(
            @NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            // The list built once per class is wrapped unmodifiable, so callers of getModelLoaders
            // cannot alter the shared cached copy.
            loaders = Collections.unmodifiableList(factory.build(modelClass));
            // The miss and this put happen under one lock, so put's duplicate check is not reached
            // by two lookups in this registry racing.
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    /**
     * @see MultiDataLoaderFactory#prepend(Class, Class, DataLoaderFactory)
     */
    public synchronized <Model, Data> void prepend(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
        this.factory.prepend(modelClass, dataClass, factory);
        cache.clear();
    }

    /**
     * @see MultiDataLoaderFactory#replace(Class, Class, DataLoaderFactory)
     */
    public synchronized <Model, Data> void replace(@NonNull Class<Model> modelClass,
                                                   @NonNull Class<Data> dataClass,
                                                   @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
        List<DataLoaderFactory<? extends Model, ? extends Data>> removedFactories =
                this.factory.replace(modelClass, dataClass, factory);
        // Tear down the factories that were replaced.
        tearDownAll(removedFactories);
        // Cleared after teardown, so no cached list still holds loaders from the replaced
        // factories.
        cache.clear();
    }

    /**
     * Calls teardown on each factory in list order; an empty list does nothing.
     */
    public final <Model, Data> void tearDownAll(
            @NonNull List<DataLoaderFactory<? extends Model, ? extends Data>> factories) {
        for (DataLoaderFactory<? extends Model, ? extends Data> factory : factories) {
            factory.teardown();
        }
    }

    /**
     * Contains cached {@link ModelLoader ModelLoaders} per model class, cleared whenever
     * {@link DataLoaderFactory DataLoaderFactories} are added, replaced or removed.
     */
    public static class ModelLoaderCache {
        public final Map<Class<?>, CachedLoaders<?>> cachedModelLoaders = new HashMap<>();

        @SuppressWarnings("unchecked")
        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(
                Class<Model> modelClass) {
            CachedLoaders<Model> cachedLoaders =
                    (CachedLoaders<Model>) cachedModelLoaders.get(modelClass);
            // Null means not cached, which getModelLoadersFor tells apart from a cached empty
            // list.
            return cachedLoaders == null ? null : cachedLoaders.loaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            CachedLoaders<?> previous =
                    cachedModelLoaders.put(
                            modelClass, new CachedLoaders<>(loaders));
            // HashMap.put has already stored the new entry when this throws, so a second put for a
            // class replaces the first and still fails.
            if (previous != null) {
                throw new IllegalStateException(
                        "Already cached loaders for model: " + modelClass);
            }
        }

        public void clear() {
            cachedModelLoaders.clear();
        }

        public static class CachedLoaders<Model> {
            @SuppressWarnings("PMD.SingularField")
            public final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
