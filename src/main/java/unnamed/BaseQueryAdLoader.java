/*
 * Base for ad loaders that combine stored QueryInfo with the metadata's ad string into a Google
 * Mobile Ads AdRequest and hand it to the subclass's performLoad. Without QueryInfo no request is
 * built and a query-not-found error goes to the error handler instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public abstract class BaseQueryAdLoader implements QueryAd {
    public Context context;
    public AdMetadata adConfig;
    public QueryInfo queryInfo;

    public AdErrorHandler loadCallback;

    public BaseQueryAdLoader(
            Context context,
            AdMetadata adConfig,
            QueryInfo queryInfo,
            AdErrorHandler loadCallback) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.loadCallback = loadCallback;
    }

    public abstract void performLoad(AdLoadListener adLoaderCallback, AdRequest adRequest);

    @Override
    public void loadAd(AdLoadListener adLoaderCallback) {
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

            performLoad(adLoaderCallback, adRequest);
        } else {
            // adLoaderCallback is not called on this path; only the error handler hears of the
            // failure.
            loadCallback.handleError(GmaAdError.createQueryNotFoundError(adConfig));
        }
    }
}
