// Stand-in for Google Mobile Ads' RewardItem (no ad service can be reached here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
