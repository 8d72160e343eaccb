/*
 * Activity for SecurityScanComponent. The static start and launch both delegate to the single
 * Companion. Its launch starts the activity through PermissionChecker.startActivitySafely, without
 * page tracking or a permission check. BB's action button reaches it for function id 3012.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;

import unnamed.ConstructorMarker;
import unnamed.PermissionChecker;
import unnamed.SecurityScanComponent;

public final class SFSActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public SFSActivity() {
        addComponent(new SecurityScanComponent(this));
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
            Intent intent = new Intent(context, SFSActivity.class);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
