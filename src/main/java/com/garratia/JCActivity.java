/*
 * Activity for JunkCleanerComponent, with a Companion that starts it through
 * PermissionChecker.startActivitySafely. Unlike several sibling launchers, launch here does no
 * page tracking and no storage permission check; it only builds the intent and starts it.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.junk.JunkCleanerComponent;

import unnamed.ConstructorMarker;
import unnamed.PermissionChecker;

public final class JCActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public JCActivity() {
        addComponent(new JunkCleanerComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void launch(Context context) {
            Intent intent = new Intent(context, JCActivity.class);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
