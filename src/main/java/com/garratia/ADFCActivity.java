/*
 * Activity whose only behaviour is the AppDataFileCleanerComponent it registers with BaseActivity
 * when constructed.
 */
package com.garratia;

import com.garratia.appdatafile.AppDataFileCleanerComponent;
import com.garratia.base.BaseActivity;

public final class ADFCActivity extends BaseActivity {

    public ADFCActivity() {
        addComponent(new AppDataFileCleanerComponent(this));
    }

}
