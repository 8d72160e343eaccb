/*
 * Callback for the end of an ad load: success, or failure with a code and message.
 */
package unnamed;

public interface AdCallback {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);
}
