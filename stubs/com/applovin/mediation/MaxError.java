// Stand-in for AppLovin MAX's MaxError (no ad service can be reached here): called members only.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    Object getWaterfall();
}
