package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

/** Glide's ModelLoader under the name ModelLoaderRegistry uses. */
public interface DataLoader<Model, Data> extends ModelLoader<Model, Data> {
}
