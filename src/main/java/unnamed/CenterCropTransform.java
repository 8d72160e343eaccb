/*
 * Glide bitmap transformation that center-crops to the requested size through TransformationUtils.
 * All instances are equal, share one hash and write the same fixed bytes into the disk cache key,
 * so Glide treats any two as the same transformation when caching.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CenterCropTransform extends BitmapTransformation {
  public static final byte[] ID_BYTES =
          ("com.bumptech.glide.load.resource.bitmap.CenterCrop").getBytes(Key.CHARSET);

  @Override
  public Bitmap transform(
          @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterCropTransform;
  }

  @Override
  public int hashCode() {
    // A constant keeps hashCode consistent with equals, under which every instance matches.
    return -599754482;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
