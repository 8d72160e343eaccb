/*
 * Builds a new ResourceKey on each call, passing the model, signature, size, transformations,
 * resource and transcode classes and options straight through; no argument is checked here.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;

import java.util.Map;

public class RendererFactory {
    public ResourceKey create(
            Object model,
            Key signature,
            int width,
            int height,
            Map<Class<?>, Transformation<?>> transformations,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            Options options) {
        return new ResourceKey(model, signature, width, height, transformations,
                resourceClass, transcodeClass, options);
    }
}
