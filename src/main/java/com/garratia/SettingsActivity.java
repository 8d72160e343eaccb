/*
 * Activity for SettingsComponent, with a Companion whose launch builds a plain explicit intent and
 * starts it through PermissionChecker.startActivitySafely. The intent carries no extras or flags,
 * and there is no page tracking or permission check.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.settings.SettingsComponent;

import unnamed.ConstructorMarker;
import unnamed.PermissionChecker;

public final class SettingsActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public SettingsActivity() {
        addComponent(new SettingsComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void launch(Context context) {
            Intent intent = new Intent(context, SettingsActivity.class);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
