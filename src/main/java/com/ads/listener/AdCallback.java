/*
 * Receives the outcome of a load and is passed the ad itself.
 */
package com.ads.listener;

import com.ads.manager.base.BaseAd;

public interface AdCallback<T extends BaseAd> {
    void onAdLoaded(T ad);
    void onAdFailed(T ad);
}
