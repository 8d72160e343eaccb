// Stand-in for AppLovin's AppLovinSdk (no ad service can be reached here): it initializes (the
// listener hears it on the main thread), and its ads have no fill (see MaxStandIn).
package com.applovin.sdk;

import android.content.Context;

import com.applovin.mediation.MaxStandIn;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private boolean initialized;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        MaxStandIn.post(new Runnable() {
            @Override
            public void run() {
                INSTANCE.initialized = true;
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    /** Test hook: back to a never-initialized SDK. */
    public static void resetForTest() {
        INSTANCE.initialized = false;
        MaxStandIn.reset();
    }
}
