// Stand-in for a type of the media player bundled in AppLovin MAX (no such SDK is served here): decoder reuse evaluation.
package com.applovin.exoplayer2.c;

public class h {
}
