/*
 * Activity for SplashComponent that can be started as a fresh task from elsewhere and may call
 * SplashHelper.showAd on later resumes. launchFrom puts the caller's fromType under "from" and
 * uses NEW_TASK with CLEAR_TASK. onResume marks AppState as resumed, then counts the resume in
 * SplashHelper.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;

import unnamed.AppState;
import unnamed.ConstructorMarker;
import unnamed.PermissionChecker;
import unnamed.SplashComponent;
import unnamed.SplashHelper;

public final class SplashActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public SplashActivity() {
        addComponent(new SplashComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void launchFrom(Context context, int fromType) {
            Intent intent = new Intent(context, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task before the splash starts, and
            // NEW_TASK also allows the call from a non-activity Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT 
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", fromType);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.markResumed();
        // only from the second resume on, and only when enabled
        if (++SplashHelper.launchCount >= 2 && SplashHelper.adEnabled) {
            SplashHelper.showAd(this);
        }
    }

}
