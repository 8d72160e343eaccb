package unnamed;

import androidx.annotation.NonNull;

/** Builds the DataLoader of one model and data class; teardown frees what it holds. */
public interface DataLoaderFactory<T, Y> {
    @NonNull
    DataLoader<T, Y> build(@NonNull MultiDataLoaderFactory multiFactory);

    void teardown();
}
