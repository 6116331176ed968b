package com.evsadex.mangazenfull.utils;

public class Constant {
    /** Unit id of ActivityLatest's interstitial; a placeholder until the app has its own. */
    public static String inter_id = "interstitial-unit-id";
    /** Whether ActivityLatest shows the interstitial on every second restart. */
    public static boolean ENABLE_RESUME = true;
}
