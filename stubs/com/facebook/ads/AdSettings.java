// Stand-in for Facebook Audience Network's AdSettings (no ad service can be reached here): it keeps
// the data processing options it is given.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
