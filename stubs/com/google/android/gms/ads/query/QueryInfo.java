// Stand-in for Google Mobile Ads' QueryInfo (no ad service can be reached here): a query string only.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }
}
