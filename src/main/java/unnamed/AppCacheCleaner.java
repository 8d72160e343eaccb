/*
 * Finds cache folders to report as junk and empties them on request. scan builds the package list,
 * adds up each package's cache folders and keeps only packages with a positive total. clean reuses
 * the same folder list for one package, then calls JunkItemCache with that key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App caches: this app's cache folder and each app's cache folder under Android/data on the
 * external storage, one junk item (type 2) per app, keyed by its package.
 */
public final class AppCacheCleaner {

    private AppCacheCleaner() {
    }

    public static List<JunkItem> scan(Context context) {
        List<JunkItem> items = new ArrayList<>();
        // This app comes first, then each folder under Android/data that is not already listed, so
        // this app's package yields only one item.
        for (String pkg : cachePackages(context)) {
            long size = 0L;
            for (File dir : cacheDirs(context, pkg)) {
                size += FileUtils.sizeOf(dir);
            }
            if (size <= 0L) {
                continue;
            }
            JunkItem item = new JunkItem(2);
            item.setKey(pkg);
            item.setName(labelOf(context, pkg));
            item.setSize(size);
            // The first folder is the internal cache for this app and the external Android/data
            // cache for every other package, so this app's item points at its internal folder.
            item.setPath(cacheDirs(context, pkg).get(0).getAbsolutePath());
            items.add(item);
        }
        return items;
    }

    /** Empties the cache folders of the app with this package. */
    public static void clean(Context context, String key) {
        if (key == null) {
            return;
        }
        for (File dir : cacheDirs(context, key)) {
            FileUtils.deleteContents(dir);
        }
        JunkItemCache.INSTANCE.cancelByKey(key);
    }

    private static List<String> cachePackages(Context context) {
        List<String> packages = new ArrayList<>();
        packages.add(context.getPackageName());
        // listFiles returns null when the folder is absent or unreadable; the list then holds only
        // this app's own package.
        File[] appDirs = new File(Environment.getExternalStorageDirectory(), "Android/data").listFiles();
        if (appDirs != null) {
            for (File appDir : appDirs) {
                if (appDir.isDirectory() && !packages.contains(appDir.getName())) {
                    packages.add(appDir.getName());
                }
            }
        }
        return packages;
    }

    private static List<File> cacheDirs(Context context, String pkg) {
        List<File> dirs = new ArrayList<>();
        // For this app the list is internal cache, then external cache. For any other package it
        // holds only the external folder, whether or not that folder exists.
        File external = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg + "/cache");
        if (pkg.equals(context.getPackageName())) {
            dirs.add(context.getCacheDir());
        }
        dirs.add(external);
        return dirs;
    }

    private static String labelOf(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }
}
