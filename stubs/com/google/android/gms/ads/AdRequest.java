/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that isn't served here. A load succeeds
 * when an ad unit id is given and fails without one; every outcome, and every shown ad, is logged
 * under the tag "gms-ads-stand-in". No network is used and no ad content is fetched.
 */
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    static final String TAG = "gms-ads-stand-in";

    private AdRequest() {
    }

    /** Loads an ad of the given kind for unitId; true when it loaded. */
    static boolean load(String kind, String unitId) {
        boolean loaded = unitId != null && !unitId.isEmpty();
        Log.i(TAG, kind + (loaded ? " loaded: " + unitId : " failed: no ad unit id"));
        return loaded;
    }

    public static class Builder {
        /**
         * The id is ignored; the SDK would serve test ads to this device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
