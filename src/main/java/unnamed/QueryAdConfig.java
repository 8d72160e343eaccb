package unnamed;

/** AdMetadata under the name BaseQueryAdLoader uses. */
public class QueryAdConfig extends AdMetadata {
    public QueryAdConfig(String placementId, String queryId, String adUnitId, String adString) {
        super(placementId, queryId, adUnitId, adString);
    }
}
