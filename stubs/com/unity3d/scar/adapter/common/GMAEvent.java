// Stand-in for Unity Ads' SCAR adapter GMAEvent (no such SDK is served here): the events the app names.
package com.unity3d.scar.adapter.common;

public enum GMAEvent {
    INTERNAL_SHOW_ERROR,
    AD_NOT_LOADED_ERROR,
    INTERNAL_SIGNALS_ERROR,
    INTERNAL_LOAD_ERROR,
    NO_AD_ERROR,
    SCAR_UNSUPPORTED,
    QUERY_NOT_FOUND_ERROR
}
