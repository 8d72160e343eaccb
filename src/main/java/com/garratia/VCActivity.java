/*
 * Activity for VideoCleanerComponent with two ways in. launch starts it directly.
 * launchIfPermitted first checks storage permission, and if it is missing, requests it and returns
 * without starting. Both pass 9 to PageTracker before starting through PermissionChecker, and the
 * static start uses the unchecked launch.
 */
package com.garratia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.file.VideoCleanerComponent;

import unnamed.ConstructorMarker;
import unnamed.PageTracker;
import unnamed.PermissionChecker;
import unnamed.StoragePermissionHelper;

public final class VCActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public VCActivity() {
        addComponent(new VideoCleanerComponent(this));
    }

    public static void start(Context context) {
        launcher.launch(context);
    }

    public static final class Companion {
        public Companion() {}

        public final void launch(Context context) {
            PageTracker.trackPage(9);
            Intent intent = new Intent(context, VCActivity.class);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public final void launchIfPermitted(Activity activity) {
            if (!StoragePermissionHelper.hasPermission(activity)) {
                // Nothing is queued for after the grant; the caller has to call launchIfPermitted
                // again once permission is held.
                StoragePermissionHelper.requestPermission(activity);
                return;
            }
            PageTracker.trackPage(9);
            Intent intent = new Intent(activity, VCActivity.class);
            PermissionChecker.startActivitySafely(activity, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
