/*
 * Process-wide entry point for ads, created eagerly as a DefaultAdManager. Callers set an
 * AdProvider before calling showAd, which uses it to pick and load an ad.
 */
package com.ads.manager;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ads.listener.AdCallback;
import com.ads.manager.base.AdConfig;
import com.ads.provider.AdProvider;

public abstract class AdManager {

    private static AdManager instance = new DefaultAdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public abstract void showAd(Activity activity, AdCallback listener, AdConfig config);
    public abstract void setProvider(@NonNull AdProvider provider);
}
