/*
 * Stand-in for the Google Mobile Ads SDK (see AdRequest): a full-screen ad that loads when it has
 * an ad unit id, and whose show() only logs that it was shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = AdRequest.load("interstitial", adUnitId);
        if (listener == null) {
            return;
        }
        // The listener runs before loadAd returns; the SDK calls it later, once loading finishes.
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i(AdRequest.TAG, "interstitial shown: " + adUnitId);
    }
}
