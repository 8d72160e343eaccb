/*
 * Shows a small prompt whose title, text, icon and action depend on an int extra under funcIdKey,
 * then routes the action tap to another screen. onCreate reads the extra, with 3008 as the
 * default. For 3010, 3011 or 3012 it fills all views from one shared block; for 3008 and 3009 it
 * sets only the title. Each of these cases reports 20003 and logs an analytics scene. The action
 * listener maps the same id to a launcher call, both buttons finish the activity, and the activity
 * also finishes itself whenever it is paused.
 */
package com.garratia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.activity.LowActivity;
import com.easy.cleaner.file.tools.R;

import unnamed.AnalyticsEvents;
import unnamed.ReportHelper;

public class BB extends LowActivity {

    /**
     * Intent extra key that onCreate reads to get the function id, which selects the prompt
     * variant.
     */
    public static String funcIdKey = "ID_FUNC";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means the prompt does not survive being sent to the background; it
        // has to be launched again to reappear.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_j_bb);
        Intent intent = getIntent();
        // Without an intent there is no function id to pick a variant from, so the prompt closes
        // at once and no listeners are set.
        if (intent == null) {
            finish();
            return;
        }
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_action = findViewById(R.id.tv_action);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView im_icon = findViewById(R.id.im_icon);
        // An absent extra falls back to 3008, so a launch without the extra shows the
        // battery_charging variant.
        final int funcId = intent.getIntExtra(funcIdKey, 3008);
        // 3010, 3011 and 3012 share one block. The defaults below are the values for 3011, and
        // 3010 or 3012 overwrite all four resource ids before they are applied.
        if (funcId == 3011 || funcId == 3012 || funcId == 3010) {
            ReportHelper.getInstance().report(20003);
            int tipResId = R.string.boost_notification_tips;
            int titleResId = R.string.ram_going_full;
            int actionResId = R.string.boost_now;
            int iconResId = R.drawable.ic_boost_normal;
            if (funcId == 3010) {
                tipResId = R.string.cpu_temperature_high;
                titleResId = R.string.cpu_cooler;
                actionResId = R.string.process_now;
                iconResId = R.drawable.ic_cpu_cooler;
            } else if (funcId == 3012) {
                tipResId = R.string.safe_scan_tip1;
                titleResId = R.string.safe_scan;
                actionResId = R.string.process_now;
                iconResId = R.drawable.ic_safe_scan;
            }
            tv_title.setText(titleResId);
            tv_action.setText(actionResId);
            tv_content.setText(tipResId);
            im_icon.setImageResource(iconResId);
            // The same lock_create scene is logged for 3010, 3011 and 3012; the three ids are only
            // told apart by the scenes logged in the action click handler.
            AnalyticsEvents.trackSceneClick(this, "lock_create");
        }

        // For 3008 and 3009 only the title changes; content, action text and icon keep whatever
        // the layout defines.
        if (funcId == 3008) {
            tv_title.setText(R.string.battery_charging);
            ReportHelper.getInstance().report(20003);
            AnalyticsEvents.trackSceneClick(this, "battery_create");
        }

        if (funcId == 3009) {
            tv_title.setText(R.string.battery_disconnect);
            ReportHelper.getInstance().report(20003);
            AnalyticsEvents.trackSceneClick(this, "battery_disconnected");
        }

        // An id outside 3008 to 3012 sets no texts here, leaving the layout's own, and makes the
        // action button do nothing but close the prompt.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // funcId is a final local, so the listener uses the value read at creation; each branch
        // logs its own action scene before launching.
        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (funcId == 3011) {
                    AnalyticsEvents.trackSceneClick(BB.this, "lock_action_boost");
                    // 3011 starts CA with its default options: task type 1 with the root nodes as
                    // result.
                    CA.launcher.startDefault(BB.this);
                } else if (funcId == 3010) {
                    AnalyticsEvents.trackSceneClick(BB.this, "lock_action_cooler");
                    // 3010 opens PSActivity with task type 17, while 3008 and 3009 below open it
                    // with task type 16.
                    PSActivity.launcher.startBatteryMode(BB.this);
                } else if (funcId == 3012) {
                    AnalyticsEvents.trackSceneClick(BB.this, "lock_action_security");
                    SFSActivity.launcher.launch(BB.this);
                } else if (funcId == 3008) {
                    AnalyticsEvents.trackSceneClick(BB.this, "battery_action");
                    PSActivity.launcher.startPowerSaver(BB.this);
                } else if (funcId == 3009) {
                    AnalyticsEvents.trackSceneClick(BB.this, "battery_disconnected_action");
                    PSActivity.launcher.startPowerSaver(BB.this);
                }
                // The prompt closes after every tap, including ids with no matching branch.
                finish();
            }
        });

    }
}
