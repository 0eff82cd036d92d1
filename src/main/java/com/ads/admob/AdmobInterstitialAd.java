/*
 * Interstitial ad backed by the Google Mobile Ads InterstitialAd. load builds the ad once and
 * requests it, and the registered callback hears of success or failure. show displays it only
 * after loading has finished.
 */
package com.ads.admob;

import android.app.Activity;

import com.ads.log.AdLogger;
import com.ads.manager.base.ActivityAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAd extends ActivityAd {

    private InterstitialAd ad;

    public AdmobInterstitialAd(Activity activity) {
        super(activity);
    }

    @Override
    public void load(String id) {
        // Later loads reuse the existing ad and its unit id; the id argument is then ignored.
        if (ad != null) {
            requestAd();
        } else {
            ad = new InterstitialAd(activity);
            ad.setAdUnitId(id);
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (listener != null) {
                        listener.onAdLoaded(AdmobInterstitialAd.this);
                    }
                    // The listener is cleared after either outcome, so each setListener yields at
                    // most one callback.
                    listener = null;
                    AdLogger.log(getName() + ": load success");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    if (listener != null) {
                        listener.onAdFailed(AdmobInterstitialAd.this);
                    }
                    listener = null;
                    AdLogger.log(getName() + ": load failed");
                }
            });
            requestAd();
        }
    }

    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        ad.loadAd(adRequest);
    }

    @Override
    public void show() {
        // Calling show before the ad has loaded does nothing.
        if (ad.isLoaded()) {
            ad.show();
        }
    }

    public String getName() {
        return "admob interstitial";
    }
}
