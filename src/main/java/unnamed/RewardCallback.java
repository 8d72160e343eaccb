package unnamed;

public interface RewardCallback {
    void onRewarded();

    void onClosed();
}
