package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

/** The query infos collected per placement; errors of loads and shows are handed here too. */
public interface QueryInfoSignals extends AdErrorHandler {
    QueryInfo getQueryInfo(String placementId);
}
