package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Deleting files and measuring folders.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the file or folder at path with everything in it; true when nothing is left.
     */
    public static boolean delete(String path, Context context) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Deletes what a folder holds, keeping the folder. */
    public static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
    }

    /** Bytes held by a file, or by all files under a folder. */
    public static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
