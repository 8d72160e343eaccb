/*
 * Holds one load callback and one show callback, each an anonymous subclass with no overrides, and
 * its getters return those same instances on every call.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdWrapper {
    public RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
    };

    public RewardedAdCallback showCallback = new RewardedAdCallback() {
    };

    public RewardedAdWrapper(RewardedAd rewardedAd, RewardedAdEventListener listener) {
    }

    public RewardedAdCallback getShowCallback() {
        return showCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void onRewardedEvent(AdLoadListener event) {

    }
}
