/*
 * Routes showAd through the AdProvider: it picks an ad by config type, attaches the callback and
 * starts loading the unit id. Displaying the ad is left to the caller through show. setProvider
 * must run first, since provider starts out null.
 */
package com.ads.manager;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ads.listener.AdCallback;
import com.ads.manager.base.ActivityAd;
import com.ads.manager.base.AdConfig;
import com.ads.provider.AdProvider;

public class DefaultAdManager extends AdManager {

    private AdProvider provider;

    @Override
    public void setProvider(@NonNull AdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void showAd(Activity activity, AdCallback listener, AdConfig config) {
        ActivityAd ad = provider.getAd(activity, config.getType());
        ad.setListener(listener);
        ad.load(config.getUnitId());
    }
}
