package unnamed;

import com.bumptech.glide.load.Options;

import java.util.Map;

public class RendererFactory {
    /**
     * Passes every argument to ResourceKey in the same order, with no defaults or checks.
     */
    public ResourceKey create(
            Object model,
            CacheKey signature,
            int width,
            int height,
            Map<Class<?>, ImageTransformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        return new ResourceKey(model, signature, width, height, transformations,
                resourceClass, transcodeClass, options);
    }
}
