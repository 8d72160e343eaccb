// Stand-in for Google Mobile Ads' (older) RewardedAdCallback (no ad service can be reached here).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
}
