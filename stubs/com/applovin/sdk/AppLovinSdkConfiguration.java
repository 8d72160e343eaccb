// Stand-in for AppLovin's AppLovinSdkConfiguration (no ad service can be reached here): the country
// comes from the device's locale, as no server answers.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
