/*
 * Activity for BigFileCleanerComponent, with a Companion that opens it only once storage
 * permission is held. Without that permission, launchIfPermitted requests it and returns without
 * starting anything, so the caller has to call again after the grant. With the permission held, it
 * passes 13 to PageTracker and starts the activity through PermissionChecker.
 */
package com.garratia;

import android.app.Activity;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.bigfile.BigFileCleanerComponent;

import unnamed.ConstructorMarker;
import unnamed.PageTracker;
import unnamed.PermissionChecker;
import unnamed.StoragePermissionHelper;

public final class BFCActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public BFCActivity() {
        addComponent(new BigFileCleanerComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void launchIfPermitted(Activity activity) {
            if (!StoragePermissionHelper.hasPermission(activity)) {
                StoragePermissionHelper.requestPermission(activity);
                return;
            }
            PageTracker.trackPage(13);
            Intent intent = new Intent(activity, BFCActivity.class);
            PermissionChecker.startActivitySafely(activity, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
