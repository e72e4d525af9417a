/*
 * Holds the AdMob identifiers used by the app's ad code as compile-time string constants, so each
 * value is inlined wherever it is read.
 */
package com.cyrelix.islamictv.ads;

public class AdConstant {
    public static final String AdMOB_PUBLISHER_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AdMOB_BANNER_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AdMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String AdMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AdMOB_REWARDED_ID = "";
}
