package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/** The app's one MAX rewarded ad; the listener of the latest load hears its events. */
public class RewardedAdManager {
    public static RewardedAdManager instance;

    public MaxRewardedAd rewardedAd;

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    public void loadAd(Activity activity, MaxRewardedAdListener listener) {
        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", activity);
        rewardedAd.setListener(listener);
        if (!rewardedAd.isReady()) {
            rewardedAd.loadAd();
        }
    }

    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    public void show() {
        if (isReady()) {
            rewardedAd.showAd();
        }
    }
}
