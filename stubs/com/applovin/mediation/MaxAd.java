// Stand-in for AppLovin MAX's MaxAd (no ad service can be reached here): called members only.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();
}
