package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Turns Google's rewarded load and reward callbacks into the listener's events. */
public class RewardedAdCallbacks {
    public final RewardedAdEventListener listener;
    public final RewardedAdRenderer renderer;

    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            renderer.loadedAd = rewardedAd;
            listener.onAdLoaded();
            if (renderer.loadListener != null) {
                renderer.loadListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            listener.onAdFailedToLoad(error.getCode(), error.getMessage());
        }
    };

    public final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            listener.onUserEarnedReward();
        }
    };

    public RewardedAdCallbacks(RewardedAdEventListener listener, RewardedAdRenderer renderer) {
        this.listener = listener;
        this.renderer = renderer;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
