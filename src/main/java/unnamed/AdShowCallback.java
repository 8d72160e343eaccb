/*
 * Extends AdCallback with impression and failed-to-show events, the latter carrying a code and
 * message.
 */
package unnamed;

public interface AdShowCallback extends AdCallback {
    void onAdImpression();

    void onAdFailedToShow(int code, String message);
}
