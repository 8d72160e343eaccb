/*
 * Activity for ImageCleanerComponent, opened only once storage permission is held. The static
 * start and Companion.launchIfPermitted both take an Activity, which is also passed to the
 * permission request. When permission is missing they request it and return without starting;
 * otherwise they pass 19 to PageTracker and start through PermissionChecker.
 */
package com.garratia;

import android.app.Activity;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.image.ImageCleanerComponent;

import unnamed.ConstructorMarker;
import unnamed.PageTracker;
import unnamed.PermissionChecker;
import unnamed.StoragePermissionHelper;

public final class ICActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public ICActivity() {
        addComponent(new ImageCleanerComponent(this));
    }

    public static void start(Activity activity) {
        launcher.launchIfPermitted(activity);
    }

    public static final class Companion {
        public Companion() {}

        public final void launchIfPermitted(Activity activity) {
            if (!StoragePermissionHelper.hasPermission(activity)) {
                StoragePermissionHelper.requestPermission(activity);
                // Nothing is queued for after the grant; the caller has to call again.
                return;
            }
            PageTracker.trackPage(19);
            Intent intent = new Intent(activity, ICActivity.class);
            PermissionChecker.startActivitySafely(activity, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
