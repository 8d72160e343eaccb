/*
 * Activity for CleanComponent, whose Companion builds the launching intent for each kind of clean
 * task. Every start helper goes through start. start calls buildIntent, which puts an int task
 * type under "k1_1" and the task payload via ExtraSerializer, then launches through
 * PermissionChecker. The helpers that check all-files access request it and open the permission
 * guide instead of launching when it is missing.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.permission.GuidePermissionActivity;
import com.garratia.base.BaseActivity;
import com.garratia.common.CleanComponent;

import java.util.List;

import unnamed.BaseCleanOptions;
import unnamed.CleanInfo;
import unnamed.CleanInfoItem;
import unnamed.CleanOptions;
import unnamed.ConstructorMarker;
import unnamed.ExtraSerializer;
import unnamed.FileItem;
import unnamed.NodeItem;
import unnamed.NodeUtils;
import unnamed.PermissionChecker;
import unnamed.StoragePermissionHelper;

public final class CA extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public CA() {
        addComponent(new CleanComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void start(Context context, int taskType, Object taskInfo) {
            Intent intent = buildIntent(context, taskType, taskInfo);
            PermissionChecker.startActivitySafely(context, intent);
        }

        /**
         * Public and separate from start, so an intent with the task extras can be built without
         * starting it.
         */
        public final Intent buildIntent(Context context, int taskType, Object taskInfo) {
            Intent intent = new Intent(context, CA.class);
            // Extra key "k1_1" holds the task type; PSActivity's buildIntent uses the same key.
            intent.putExtra("k1_1", taskType);
            ExtraSerializer.putObject(intent, taskInfo);
            return intent;
        }

        public final void startWithInfo(Context context, List<? extends CleanInfo> info) {
            // Task type 11 carries a list of CleanInfo entries.
            start(context, 11, info);
        }

        public final void startWithFilesPermitted(Context context, List<? extends FileItem> files) {
            // Without all-files access nothing is launched. Instead, the access request runs and
            // the guide screen opens for the MANAGE_ALL_FILES_ACCESS_PERMISSION settings action,
            // so the caller must retry after the user grants it.
            if (!StoragePermissionHelper.hasAllFilesAccess(context)) {
                StoragePermissionHelper.requestAllFilesAccess(context);
                GuidePermissionActivity.start(context, "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                return;
            }
            start(context, 13, files);
        }

        /**
         * Types 21 here and 19 below send the same FileItem list shape as type 13, but without the
         * all-files access check.
         */
        public final void startWithFilesCleaning(Context context, List<? extends FileItem> files) {
            start(context, 21, files);
        }

        public final void startWithFilesDeleting(Context context, List<? extends FileItem> files) {
            start(context, 19, files);
        }

        public final void startWithInfoCleaning(Context context, List<? extends CleanInfoItem> items) {
            // Task type 999 carries CleanInfoItem entries.
            start(context, 999, items);
        }

        public final void startDefault(Context context) {
            // Default run: an enabled CleanOptions whose result is the root nodes from NodeUtils,
            // sent as task type 1, the same type startWithOptions uses with options the caller
            // built.
            CleanOptions cleanOptions = new CleanOptions();
            cleanOptions.enabled = true;
            cleanOptions.setResult(NodeUtils.getRootNodes());
            start(context, 1, cleanOptions);
        }

        public final void startWithOptions(Context context, CleanOptions options) {
            start(context, 1, options);
        }

        public final void startWithFlag(Context context, boolean enabled) {
            // Type 8 sends options with only the enabled flag set, without calling setResult as
            // startDefault does.
            BaseCleanOptions options = new CleanOptions();
            options.enabled = enabled;
            start(context, 8, options);
        }

        public final void startWithNodesPermitted(Context context, List<NodeItem> nodes) {
            if (!StoragePermissionHelper.hasAllFilesAccess(context)) {
                StoragePermissionHelper.requestAllFilesAccess(context);
                GuidePermissionActivity.start(context, "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                return;
            }
            start(context, 9, nodes);
        }

        /**
         * Same all-files check and task type 9 as startWithNodesPermitted.
         */
        public final void startWithNodesChecked(Context context, List<NodeItem> nodes) {
            if (!StoragePermissionHelper.hasAllFilesAccess(context)) {
                StoragePermissionHelper.requestAllFilesAccess(context);
                GuidePermissionActivity.start(context, "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                return;
            }
            start(context, 9, nodes);
        }

        public final void startWithFileList(Context context, List<? extends FileItem> files) {
            // Type 10 sends a FileItem list with no access check.
            start(context, 10, files);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
