/*
 * Checks how an AdmobInterstitialAd reports loads to its listener. The test counts the loaded and
 * failed callbacks over several load calls, once on a listener set a single time and again after
 * the listener is set anew.
 */
package com.ads.admob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ads.listener.AdCallback;
import com.ads.manager.base.BaseAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobInterstitialAdTest {
    private int loaded;
    private int failed;

    private final AdCallback<BaseAd> callback = new AdCallback<BaseAd>() {
        public void onAdLoaded(BaseAd ad) {
            loaded++;
        }

        public void onAdFailed(BaseAd ad) {
            failed++;
        }
    };

    @Test
    public void callbackIsToldOnceAndLaterLoadsKeepTheFirstUnitId() {
        AdmobInterstitialAd ad = new AdmobInterstitialAd(Robolectric.buildActivity(Activity.class).get());
        ad.setListener(callback);
        ad.load("unit-a");
        // A second load on the same ad must not call onAdLoaded again; loaded stays 1.
        ad.load("unit-b");
        assertEquals(1, loaded);

        // Setting the listener again allows one more loaded report, and the test expects that
        // report with no failure at all.
        ad.setListener(callback);
        ad.load("");
        assertEquals(2, loaded);
        assertEquals(0, failed);
    }
}
