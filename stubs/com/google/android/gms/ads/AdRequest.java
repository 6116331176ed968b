/* Stand-in for the ad SDK's request type, which AbenkGDPR hands to BSMob; it carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
}
