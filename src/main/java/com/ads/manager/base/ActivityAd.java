/*
 * Base for ads tied to an Activity; it adds nothing to BaseAd.
 */
package com.ads.manager.base;

import android.app.Activity;

public abstract class ActivityAd extends BaseAd {

    public ActivityAd(Activity activity) {
        super(activity);
    }
}
