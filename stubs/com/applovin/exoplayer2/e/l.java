// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): extractors factory.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface l {
    h_2[] a(Uri uri, Map<String, List<String>> responseHeaders);

    h_2[] createExtractors();
}
