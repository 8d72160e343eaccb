/*
 * Activity for MainComponent. Its Companion launch first calls AppState.markLaunching and then
 * starts the activity through PermissionChecker.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.main.MainComponent;

import unnamed.AppState;
import unnamed.ConstructorMarker;
import unnamed.PermissionChecker;

public final class MainActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public MainActivity() {
        addComponent(new MainComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void launch(Context context) {
            AppState.markLaunching();
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so
            // returning to main does not stack another copy on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
