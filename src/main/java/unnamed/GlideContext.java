/*
 * Application-scoped context that holds the shared parts of a Glide setup (array pool, registry,
 * engine, image view target factory, default listeners and log settings) and hands them to request
 * code. Default request options are built on first use, locked and then reused. Transition options
 * are found by transcode class, first by exact class and then by supertype, with a generic default
 * when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTargetFactory;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.List;
import java.util.Map;

public class GlideContext extends ContextWrapper {
    @VisibleForTesting
    public static final TransitionOptions<?, ?> DEFAULT_TRANSITION_FACTORY = new GenericTransitionOptions<>();

    public final List<RequestListener<Object>> defaultRequestListeners;
    public final ArrayPool arrayPool;
    public final Registry registry;
    public final ImageViewTargetFactory imageViewTargetFactory;
    public final Glide.RequestOptionsFactory requestOptionsFactory;
    public final Map<Class<?>, TransitionOptions<?, ?>> transitionFactories;
    public final Engine engine;
    public final boolean isLoggingRequestOrigins;
    public final int logLevel;

    /**
     * Stays null until the first call to getDefaultRequestOptions; reads and writes go through
     * that synchronized method.
     */
    @GuardedBy("this")
    @Nullable
    public RequestOptions defaultRequestOptions;

    public GlideContext(
            @NonNull Context context,
            @NonNull ArrayPool arrayPool,
            @NonNull Registry registry,
            @NonNull ImageViewTargetFactory imageViewTargetFactory,
            @NonNull Glide.RequestOptionsFactory requestOptionsFactory,
            @NonNull Map<Class<?>, TransitionOptions<?, ?>> transitionFactories,
            @NonNull List<RequestListener<Object>> defaultRequestListeners,
            @NonNull Engine engine,
            boolean isLoggingRequestOrigins,
            int logLevel) {
        // Wrapping the application context rather than the one passed in keeps this long-lived
        // object from holding an activity or other short-lived context.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.imageViewTargetFactory = imageViewTargetFactory;
        this.requestOptionsFactory = requestOptionsFactory;
        this.defaultRequestListeners = defaultRequestListeners;
        this.transitionFactories = transitionFactories;
        this.engine = engine;
        this.isLoggingRequestOrigins = isLoggingRequestOrigins;
        this.logLevel = logLevel;
    }

    @NonNull
    public <X> ViewTarget<ImageView, X> buildImageViewTarget(
            @NonNull ImageView imageView, @NonNull Class<X> transcodeClass) {
        return imageViewTargetFactory.buildTarget(imageView, transcodeClass);
    }

    @NonNull
    public ArrayPool getArrayPool() {
        return arrayPool;
    }

    public List<RequestListener<Object>> getDefaultRequestListeners() {
        return defaultRequestListeners;
    }

    public synchronized RequestOptions getDefaultRequestOptions() {
        if (defaultRequestOptions == null) {
            // Built from the factory only once, under this object's lock, and locked before
            // caching because every caller gets the same instance.
            defaultRequestOptions = requestOptionsFactory.build().lock();
        }
        return defaultRequestOptions;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T> TransitionOptions<?, T> getTransitionFactory(@NonNull Class<T> transcodeClass) {
        // An exact key match is tried first, and all entries are scanned only when it misses.
        TransitionOptions<?, T> transitionFactory =
                (TransitionOptions<?, T>) transitionFactories.get(transcodeClass);
        if (transitionFactory == null) {
            // A later match replaces an earlier one, so when several keys are supertypes of
            // transcodeClass the map's iteration order decides the result. Example: if Object and
            // Drawable are both keys, a BitmapDrawable request gets whichever entry the loop
            // reaches last.
            for (Map.Entry<Class<?>, TransitionOptions<?, ?>> entry : transitionFactories.entrySet()) {
                if (entry.getKey().isAssignableFrom(transcodeClass)) {
                    transitionFactory = (TransitionOptions<?, T>) entry.getValue();
                }
            }
        }

        // The shared generic default is cast to the requested type and returned only when both
        // lookups found nothing.
        return transitionFactory == null
                ? (TransitionOptions<?, T>) DEFAULT_TRANSITION_FACTORY
                : transitionFactory;
    }

    @NonNull
    public Engine getEngine() {
        return engine;
    }

    public int getLogLevel() {
        return logLevel;
    }

    @NonNull
    public Registry getRegistry() {
        return registry;
    }

    public boolean isLoggingRequestOrigins() {
        return isLoggingRequestOrigins;
    }
}
