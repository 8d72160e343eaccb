/*
 * Starts the settings screen named by the action extra, starts the guide screen above it, then
 * closes itself. start packs the action into the launching intent, and onCreate reads it back
 * under the same key.
 */
package com.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garratia.PGActivity;

import unnamed.PermissionChecker;

/** Opens a settings page and lays the permission guide (PGActivity, "find this app") over it. */
public class GuidePermissionActivity extends Activity {

    private static final String EXTRA_ACTION = "action";

    public static void start(Context context, String action) {
        Intent intent = new Intent(context, GuidePermissionActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        PermissionChecker.startActivitySafely(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings page is started first so the guide, started second, lands on top of it.
        // finish then removes this screen, which shows nothing of its own.
        PermissionChecker.startActivitySafely(this, new Intent(getIntent().getStringExtra(EXTRA_ACTION)));
        PermissionChecker.startActivitySafely(this, new Intent(this, PGActivity.class).putExtra("k147", 2));
        finish();
    }
}
