/*
 * Keeps an ordered list of (model class, data class, factory) entries and turns it into Glide
 * ModelLoaders. Entries are added through append, prepend or replace. getDataClasses and build
 * walk the list front to back, so entry order sets the order of what they return. Every method
 * locks the same instance. Each factory's build receives this registry, so a factory can obtain
 * loaders for other models from it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The registered (model class, data class, factory) entries, in order, and the loaders they build. */
public class MultiDataLoaderFactory {
    /**
     * Lookups return matches in this list's order.
     */
    public final List<Entry<?, ?>> entries = new ArrayList<>();
    public final Pools.Pool<List<Throwable>> throwableListPool;

    public MultiDataLoaderFactory(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    public synchronized <Model, Data> void append(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
                                                  @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    public synchronized <Model, Data> void prepend(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
                                                   @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
        // Index 0 puts this entry ahead of every earlier one in lookups.
        entries.add(0, new Entry<>(modelClass, dataClass, factory));
    }

    /** Removes the factories of exactly this pair, appends the new one and returns the removed. */
    @NonNull
    public synchronized <Model, Data> List<DataLoaderFactory<? extends Model, ? extends Data>> replace(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull DataLoaderFactory<? extends Model, ? extends Data> factory) {
        List<DataLoaderFactory<? extends Model, ? extends Data>> removed = new ArrayList<>();
        for (Iterator<Entry<?, ?>> it = entries.iterator(); it.hasNext(); ) {
            Entry<?, ?> entry = it.next();
            // Matches by equals on both classes, not by assignability. Replacing (String,
            // InputStream) removes only entries registered for exactly String and InputStream; an
            // entry for (Object, InputStream) stays.
            if (entry.modelClass.equals(modelClass) && entry.dataClass.equals(dataClass)) {
                // Removing through the iterator lets entries be dropped while the loop walks the
                // same list.
                it.remove();
                removed.add((DataLoaderFactory<? extends Model, ? extends Data>) entry.factory);
            }
        }
        // The replacement goes to the end, after every entry that remained.
        append(modelClass, dataClass, factory);
        return removed;
    }

    /** Data classes of every entry whose model class accepts this one, without repeats. */
    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // An entry whose model class is a supertype of the asked class also matches, so an
            // Object entry matches any model. The contains check keeps a data class at its first
            // matching position.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    /** One loader from each entry whose model class accepts this one, in entry order. */
    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> build(@NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            if (entry.modelClass.isAssignableFrom(modelClass)) {
                // The factory is called once per matching entry on every build call. It receives
                // this registry, and its result is cast to the caller's model type.
                loaders.add((ModelLoader<Model, ?>) entry.factory.build(this));
            }
        }
        return loaders;
    }

    public static class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final DataLoaderFactory<? extends Model, ? extends Data> factory;

        public Entry(Class<Model> modelClass, Class<Data> dataClass,
                     DataLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
