// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): video renderer event listener.
package com.applovin.exoplayer2.m;

public interface n {
}
