// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): extractor.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
