package unnamed;

import com.bumptech.glide.load.Key;

/** Glide's Key under the name the image pieces use. */
public interface CacheKey extends Key {
}
