package unnamed;

public interface SplashAdCallback {

    void onFinish();
}
