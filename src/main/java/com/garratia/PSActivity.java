/*
 * Activity for PowerSaverComponent, whose Companion launches it with a task type. buildIntent
 * stores the type under "k1_1", the same key CA uses, and the payload via ExtraSerializer. start
 * then opens the activity through PermissionChecker.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;
import com.garratia.common.PowerSaverComponent;

import unnamed.ConstructorMarker;
import unnamed.ExtraSerializer;
import unnamed.PermissionChecker;

public final class PSActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public PSActivity() {
        addComponent(new PowerSaverComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final Intent buildIntent(Context context, int taskType, Object taskInfo) {
            Intent intent = new Intent(context, PSActivity.class);
            intent.putExtra("k1_1", taskType);
            ExtraSerializer.putObject(intent, taskInfo);
            return intent;
        }

        public final void start(Context context, int taskType, Object taskInfo) {
            Intent intent = buildIntent(context, taskType, taskInfo);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public final void startPowerSaver(Context context) {
            // startPowerSaver sends task type 16 and startBatteryMode sends 17, each with a fresh
            // plain Object as payload, so only the type tells the two apart. BB uses 16 for ids
            // 3008 and 3009 and 17 for 3010.
            start(context, 16, new Object());
        }

        public final void startBatteryMode(Context context) {
            start(context, 17, new Object());
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
