/*
 * Hosts an AboutComponent, registered with BaseActivity once in the constructor.
 */
package com.garratia;

import com.garratia.base.BaseActivity;

import unnamed.AboutComponent;

public final class ACActivity extends BaseActivity {

    public ACActivity() {
        addComponent(new AboutComponent(this));
    }

}
