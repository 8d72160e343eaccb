// Stand-in for AppLovin MAX's MaxReward (no ad service can be reached here).
package com.applovin.mediation;

public interface MaxReward {
}
