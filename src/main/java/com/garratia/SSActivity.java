package com.garratia;

import com.garratia.base.BaseActivity;

import unnamed.SpecialScanComponent;

/**
 * Hosts SpecialScanComponent, registered with BaseActivity in the constructor; no launcher is
 * defined here.
 */
public final class SSActivity extends BaseActivity {

    public SSActivity() {
        addComponent(new SpecialScanComponent(this));
    }

}
