/*
 * Loads and shows a Google Mobile Ads rewarded ad through the GenericAdLoader base. A
 * RewardedAdCallbacks object links the SDK's callbacks to the supplied listener. performLoad
 * starts the request with that object's load callback. show either presents the loaded ad with its
 * reward listener or reports a not-loaded error through callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdRenderer extends GenericAdLoader<RewardedAd> {

    public RewardedAdRenderer(
            Context context, AdRequestFactory requestBuilder, AdMetadata scarAdMetadata,
            QueryInfoSignals queryInfoLoadedCallbackSignals, RewardedAdEventListener listener
    ) {
        super(context, scarAdMetadata, requestBuilder, queryInfoLoadedCallbackSignals);
        // Replaces the base's eventListener; the casts in show and performLoad depend on it being
        // a RewardedAdCallbacks.
        eventListener = new RewardedAdCallbacks(listener, this);
    }

    @Override
    public void show(Activity activity) {
        if (loadedAd != null) {
            loadedAd.show(
                    activity,
                    ((RewardedAdCallbacks) eventListener).getRewardListener());
        } else {
            callback.handleError(GmaAdError.createNotLoadedError(config));
        }
    }

    @Override
    public void performLoad(AdRequest request, AdLoadListener listener) {
        RewardedAd.load(
                context,
                config.getAdUnitId(),
                request,
                ((RewardedAdCallbacks) eventListener).getLoadCallback());
    }
}
