/*
 * Activity for CoolerComponent. The static start and launch methods both delegate to the shared
 * Companion. Its launch passes 21 to PageTracker.trackPage before starting the activity through
 * PermissionChecker.startActivitySafely, so the page is tracked before the start is attempted.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;

import unnamed.ConstructorMarker;
import unnamed.CoolerComponent;
import unnamed.PageTracker;
import unnamed.PermissionChecker;

public final class CCActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public CCActivity() {
        addComponent(new CoolerComponent(this));
    }

    public static void start(Context context) {
        launcher.launch(context);
    }

    public static void launch(Context context) {
        launcher.launch(context);
    }

    public static final class Companion {
        public Companion() {}

        public final void launch(Context context) {
            PageTracker.trackPage(21);
            Intent intent = new Intent(context, CCActivity.class);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
