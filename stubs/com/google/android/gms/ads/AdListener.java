/*
 * Stand-in for the Google Mobile Ads SDK (see AdRequest): told when an ad loads or fails to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
