/*
 * Loads one ad through the GMA query-info flow. loadAd looks up the QueryInfo that signals holds
 * for the config's placement id. It builds an AdRequest from that QueryInfo and the config's ad
 * string, then hands the request to the subclass's performLoad; show displays the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/**
 * Loads an ad of type T with the query info collected for its placement; without one, the
 * query-not-found error goes to the error handler.
 */
public abstract class GenericAdLoader<T> implements QueryAd {
    public final Context context;
    public final AdMetadata config;
    public final AdRequestFactory requestFactory;
    public final QueryInfoSignals signals;
    public final AdErrorHandler callback;
    public Object eventListener;
    public AdLoadListener loadListener;
    public T loadedAd;

    public GenericAdLoader(Context context, AdMetadata config, AdRequestFactory requestFactory,
                           QueryInfoSignals signals) {
        this.context = context;
        this.config = config;
        this.requestFactory = requestFactory;
        this.signals = signals;
        // The signals object is also the error handler, so query-not-found errors go back to it.
        this.callback = signals;
    }

    @Override
    public void loadAd(AdLoadListener listener) {
        QueryInfo queryInfo = signals.getQueryInfo(config.getPlacementId());
        if (queryInfo == null) {
            callback.handleError(GmaAdError.createQueryNotFoundError(config));
            return;
        }
        // With no query info, the listener is neither stored nor passed on, and the error goes
        // only to callback.
        loadListener = listener;
        performLoad(requestFactory.build(queryInfo, config.getAdString()), listener);
    }

    public abstract void performLoad(AdRequest request, AdLoadListener listener);

    public abstract void show(Activity activity);
}
