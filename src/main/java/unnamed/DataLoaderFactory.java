package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

/** Builds the ModelLoader of one model and data class; teardown frees what it holds. */
public interface DataLoaderFactory<T, Y> {
    @NonNull
    ModelLoader<T, Y> build(@NonNull MultiDataLoaderFactory multiFactory);

    void teardown();
}
