// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): the default extractor list; the stand-in bundles no extractors.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class a {
    public static h_2[] a() {
        return new h_2[0];
    }
}
