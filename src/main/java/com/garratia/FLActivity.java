/*
 * Activity for FileListComponent; its Companion is the way to open it with data. launchWithModel
 * attaches the FileListModel to the intent through ExtraSerializer and then starts the activity
 * through PermissionChecker. This path does no page tracking and no permission check.
 */
package com.garratia;

import android.content.Context;
import android.content.Intent;

import com.garratia.base.BaseActivity;

import unnamed.ConstructorMarker;
import unnamed.ExtraSerializer;
import unnamed.FileListComponent;
import unnamed.FileListModel;
import unnamed.PermissionChecker;

public final class FLActivity extends BaseActivity {

    public static final Companion launcher = new Companion(null);

    public FLActivity() {
        addComponent(new FileListComponent(this));
    }

    public static final class Companion {
        public Companion() {}

        public final void launchWithModel(Context context, FileListModel model) {
            Intent intent = new Intent(context, FLActivity.class);
            ExtraSerializer.putObject(intent, model);
            PermissionChecker.startActivitySafely(context, intent);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

    }

}
