// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): parsable byte array.
package com.applovin.exoplayer2.l;

public class y {
}
