/*
 * Stand-in for the BSMob ad library: there is no ad network here, so load() and show() only log
 * what they would do under the tag "BSMob".
 */
package com.benkkstudio.bsmob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class BSMob {
    private final String interstitialId;

    private BSMob(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public void load() {
        Log.i("BSMob", "load interstitial " + interstitialId);
    }

    public void show() {
        Log.i("BSMob", "show interstitial " + interstitialId);
    }

    public static class AdmobInterstitial {
        private String interstitialId;

        public AdmobInterstitial(Activity activity) {
        }

        public AdmobInterstitial setAdRequest(AdRequest adRequest) {
            return this;
        }

        public AdmobInterstitial setIntersttitialId(String interstitialId) {
            this.interstitialId = interstitialId;
            return this;
        }

        public AdmobInterstitial repeatRequest(boolean repeat) {
            return this;
        }

        public BSMob build() {
            return new BSMob(interstitialId);
        }
    }
}
