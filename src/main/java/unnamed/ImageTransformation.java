package unnamed;

import com.bumptech.glide.load.Transformation;

/** Glide's Transformation under the name RendererFactory uses. */
public interface ImageTransformation<T> extends Transformation<T> {
}
