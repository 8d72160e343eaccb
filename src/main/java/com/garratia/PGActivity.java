package com.garratia;

import com.garratia.base.BaseActivity;
import com.garratia.perm.PermGuideComponent;

/**
 * Hosts PermGuideComponent, registered with BaseActivity in the constructor; no launcher is
 * defined here.
 */
public final class PGActivity extends BaseActivity {

    public PGActivity() {
        addComponent(new PermGuideComponent(this));
    }

}
