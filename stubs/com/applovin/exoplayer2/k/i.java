// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): data source.
package com.applovin.exoplayer2.k;

public interface i extends g {
}
