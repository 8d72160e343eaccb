package unnamed;

/** Which ad a query ad loader asks for: placement, query id, ad unit and the ad string. */
public class AdMetadata {
    public final String placementId;
    public final String queryId;
    public final String adUnitId;
    public final String adString;

    public AdMetadata(String placementId, String queryId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.queryId = queryId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
