// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): data reader.
package com.applovin.exoplayer2.k;

public interface g {
}
