package unnamed;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

public class AdRequestFactory {
    /** A request carrying the query info and the ad string. */
    public AdRequest build(QueryInfo queryInfo, String adString) {
        return new AdRequest.Builder().setAdInfo(new AdInfo(queryInfo, adString)).build();
    }
}
