package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/** Glide's BitmapTransformation; its cache key is written by updateDigest. */
public abstract class BaseBitmapTransformation extends BitmapTransformation {

    public abstract void updateDigest(@NonNull MessageDigest messageDigest);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
