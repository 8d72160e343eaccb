/*
 * Opens the screen that hosts the cleaner component. Its constructor registers that component, and
 * both static entry points record the page visit before starting the screen through
 * PermissionChecker.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.wechat.WeChatCleanerComponent;

import unnamed.PageTracker;
import unnamed.PermissionChecker;

/**
 * WhatsApp cleaner screen (page 10).
 */
public final class WCCActivity extends BaseActivity {

    /**
     * The component is added here, before onCreate runs, so BaseActivity's lifecycle loops include
     * it from the first call.
     */
    public WCCActivity() {
        addComponent(new WeChatCleanerComponent(this));
    }

    public static void launch(Context context) {
        PageTracker.trackPage(10);
        Intent intent = new Intent(context, WCCActivity.class);
        PermissionChecker.startActivitySafely(context, intent);
    }

    public static void start(Context context) {
        launch(context);
    }
}
