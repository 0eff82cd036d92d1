/*
 * Shared state for ads: the host Activity and the callback. The callback must be set before a load
 * completes for its result to be delivered.
 */
package com.ads.manager.base;

import android.app.Activity;

import com.ads.listener.AdCallback;

public abstract class BaseAd {

    protected AdCallback listener;
    protected Activity activity;

    public BaseAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public abstract void show();
    public abstract void load(String id);
}
