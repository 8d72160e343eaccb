package unnamed;

public interface RewardedAdEventListener extends AdShowCallback {
    void onUserEarnedReward();
}
