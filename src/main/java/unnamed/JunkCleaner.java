/*
 * Scans for junk (app caches, logs, memory, and .apk and .hprof files in the Download folder) on
 * background threads and deletes what is selected. Progress goes to a TaskCallback through
 * BaseUiUtils. Scan results are kept in the static taskQueue and reused until it reports that a
 * rescan is needed. Cleaning handles each selected item by its type code and then clears the
 * queue.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.ralrenia.base.BaseUiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class JunkCleaner {

    /**
     * Static, so every caller shares one set of cached scan results and their scanned state.
     */
    public static JunkTaskQueue taskQueue = new JunkTaskQueue();

    public final void cleanAsync (List<? extends JunkItem> list , TaskCallback callBack){
        // Starts a new thread on each call, so callbacks reach BaseUiUtils from that thread, not
        // the caller's.
        new Thread(() -> cleanSelected(callBack, list)).start();
    }

    public final void resetQueue(){
        taskQueue.clear();
    }

    public final void scanAsync(
            TaskCallback callBack, boolean withTmpCache, boolean withSystemCache
    ){
        // Without system cache the scan never starts, so a caller that wants a start and a finish,
        // the home page's junk size among them, passes true.
        if (!withSystemCache) {
            return;
        }
        new Thread(() -> scanJunk(callBack, withTmpCache)).start();
    }

    /**
     * Always reports a start and a finish, because the catch swallows any failure. The total is
     * then whatever had been summed before the failure, or zero if it came before the summing
     * began.
     */
    public static final void scanJunk(TaskCallback callBack, boolean withTmpCache) {
        long total = 0L;
        AppContext context = AppContext.Companion.getInstance();
        BaseUiUtils.instance.callTaskStart(callBack);
        try {
            List<JunkItem> appCacheItems;
            MemoryJunkItem memoryItem;
            // Cached results are reused until a rescan is needed
            if (!taskQueue.needsRescan()) {
                appCacheItems = taskQueue.getAppCacheItems();
            } else {
                appCacheItems = AppCacheCleaner.scan(context);
            }
            taskQueue.setAppCacheItems(appCacheItems);
            JunkItem logItem;
            if (!taskQueue.needsRescan()) {
                logItem = taskQueue.getLogItem();
            } else {
                logItem = LogCleaner.INSTANCE.scan();
            }
            // Throws if no log item came back; the catch then ends the scan with a zero total.
            Objects.requireNonNull(logItem);
            // Log, memory and app-cache items start selected, while apk and temp files start
            // unselected, so cleaning with the default selection leaves files in the Download
            // folder alone.
            logItem.selected = true;
            if (!taskQueue.needsRescan()) {
                memoryItem = taskQueue.getMemoryItem();
            } else {
                memoryItem = MemoryCleaner.INSTANCE.scan();
            }
            Objects.requireNonNull(memoryItem);
            memoryItem.selected = true;
            ArrayList<JunkItem> apkItems = new ArrayList<>();
            ArrayList<JunkItem> tempFileItems = new ArrayList<>();
            if (withTmpCache) {
                String downloadPath = null;
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory != null) {
                    downloadPath = externalStorageDirectory.getAbsolutePath() + "/Download/";
                }
                if (!TextUtils.isEmpty(downloadPath)) {
                    FileScanner.INSTANCE.scan(downloadPath, 0, 2,
                            new FileScanner.Callback() {
                                @Override
                                public void onFileFound(int depth, String dirPath, File file) {
                                    if (file == null) {
                                        return;
                                    }
                                    if (TextUtils.isEmpty(file.getAbsolutePath())) {
                                        return;
                                    }
                                    // Files are sorted only by their name's ending, and anything
                                    // that ends in neither .hprof nor .apk is skipped.
                                    String absolutePath = file.getAbsolutePath();
                                    // Heap dumps in the download folder count as temporary files
                                    if (absolutePath.endsWith(".hprof")) {
                                        // Type 23 is the code that the temp-file stage report and
                                        // cleanSelected's delete-by-path branch use; 11 below
                                        // plays the same role for apks.
                                        JunkItem tempFile = new JunkItem(23);
                                        tempFile.setName(file.getName());
                                        tempFile.setSize(file.length());
                                        tempFile.setPath(file.getAbsolutePath());
                                        tempFileItems.add(tempFile);
                                    } else if (absolutePath.endsWith(".apk")) {
                                        JunkItem apk = new JunkItem(11);
                                        apk.setName(file.getName());
                                        apk.setSize(file.length());
                                        apk.setPath(absolutePath);
                                        apkItems.add(apk);
                                    }
                                }

                                @Override
                                public void onScanFinished(int depth, String path) {
                                }
                            });
                }
            }
            // Stores every category and marks the queue scanned, so later scans reuse these
            // results until a rescan is needed.
            taskQueue.setAppCacheItems(appCacheItems);
            taskQueue.setLogItem(logItem);
            taskQueue.setMemoryItem(memoryItem);
            taskQueue.setApkItems(apkItems);
            taskQueue.setTempFileItems(tempFileItems);
            taskQueue.markScanned();
            // Example: log 2 MB, memory 100 MB, caches 30 MB and one 50 MB apk give a total of 182
            // MB, which includes the unselected apk.
            total = logItem.getSize();
            total += memoryItem.getSize();
            if (appCacheItems != null) {
                for (JunkItem item : appCacheItems) {
                    total += item.getSize();
                    item.selected = true;
                }
            }
            for (JunkItem item : apkItems) {
                total += item.getSize();
                item.selected = false;
            }
            for (JunkItem item : tempFileItems) {
                total += item.getSize();
                item.selected = false;
            }
            // Per-stage results are reported only when the Download folder was scanned; otherwise
            // the callback gets just the start and the final total.
            if (withTmpCache) {
                BaseUiUtils.instance.callStageFinish(23, "TYPE_JUNK_CLEAN_TEMP_FILE", tempFileItems, callBack);
                BaseUiUtils.instance.callStageFinish(11, "TYPE_APK", apkItems, callBack);
                BaseUiUtils.instance.callStageFinish(1, "TYPE_MEMORY", memoryItem, callBack);
                BaseUiUtils.instance.callStageFinish(3, "TYPE_LOG", logItem, callBack);
                BaseUiUtils.instance.callStageFinish(2, "TYPE_APP_CACHE", appCacheItems, callBack);
            }
        } catch (Exception ignored) {
        }
        CleanResult result = new CleanResult();
        result.setTotalSize(total);
        result.setSizeText(SizeFormatter.format(total));
        BaseUiUtils.instance.callTaskFinishWithResult(callBack, result);
    }

    public static final void cleanSelected(TaskCallback listener, List items) {
        BaseUiUtils.instance.callTaskStart(listener);
        JunkCleanState.INSTANCE.setState(10);
        if (items != null && !items.isEmpty()) {
            int size = items.size() - 1;
            if (size >= 0) {
                int i = 0;
                while (true) {
                    int next = i + 1;
                    // Only selected items are handled. Type 1 clears memory, 2 clears the app
                    // cache for the item's key, 3 clears logs, and 11 or 23 deletes the file at
                    // the item's path; other types are skipped.
                    if (((JunkItem) items.get(i)).selected) {
                        int type = ((JunkItem) items.get(i)).type;
                        if (type != 1) {
                            if (type != 2) {
                                if (type == 3) {
                                    LogCleaner.INSTANCE.clean();
                                } else if (type == 11 || type == 23) {
                                    FileUtils.delete(((JunkItem) items.get(i)).getPath(), AppContext.Companion.getInstance());
                                }
                            } else {
                                AppCacheCleaner.clean(AppContext.Companion.getInstance(), ((JunkItem) items.get(i)).getKey());
                            }
                        } else {
                            MemoryCleaner.INSTANCE.clean();
                        }
                    }
                    // Visits indices 0 through size inclusive; for example, three items give size
                    // 2 and visits to 0, 1 and 2.
                    if (next > size) {
                        break;
                    }
                    i = next;
                }
            }
            // Reached only for a non-empty list; a null or empty list leaves the cached scan
            // results untouched.
            taskQueue.clear();
        }
        BaseUiUtils.instance.callTaskFinish(listener);
    }

    public static final JunkCleaner INSTANCE = new JunkCleaner();

}
