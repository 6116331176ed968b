/* Stand-in for the AbenkGDPR ad-consent library: no consent dialog, only a plain ad request. */
package uc.benkkstudio.abenkgdprlibrary;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AbenkGDPR {
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}
