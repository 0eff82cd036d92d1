package com.valderio.fire.ads;

import android.app.Activity;

import com.ads.admob.AdmobInterstitialAd;
import com.ads.listener.AdCallback;
import com.ads.manager.AdManager;
import com.ads.manager.base.ActivityAd;
import com.ads.manager.base.AdConfig;
import com.ads.provider.AdProvider;

public class AdHelper {

    /**
     * Loads an interstitial for unitId and shows it once it has loaded. The interstitial is the
     * only ad kind there is, so the provider gives it for every type.
     */
    public static void init(Activity activity, String unitId, int type) {
        AdManager manager = AdManager.getInstance();
        // The manager is shared, so this provider replaces any earlier one for every later ad.
        manager.setProvider(new AdProvider() {
            @Override
            public ActivityAd getAd(Activity activity, int type) {
                return new AdmobInterstitialAd(activity);
            }
        });
        manager.showAd(activity, new AdCallback<ActivityAd>() {
            @Override
            public void onAdLoaded(ActivityAd ad) {
                ad.show();
            }

            // A failed load is dropped, with no retry and no other ad.
            @Override
            public void onAdFailed(ActivityAd ad) {
            }
        }, new AdConfig(unitId, type));
    }
}
