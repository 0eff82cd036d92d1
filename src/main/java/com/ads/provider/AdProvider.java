/*
 * Maps an integer ad type to an ad built for a given Activity.
 */
package com.ads.provider;

import android.app.Activity;

import com.ads.manager.base.ActivityAd;

public interface AdProvider {

    ActivityAd getAd(Activity activity, int type);
}
