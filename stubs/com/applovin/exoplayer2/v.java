// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): format.
package com.applovin.exoplayer2;

public class v {
}
