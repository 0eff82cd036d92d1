/*
 * Stand-in for the Google Mobile Ads SDK (see AdRequest): a banner view for layouts. Its ad unit id
 * comes from the layout attribute app:adUnitId; loadAd only logs the outcome.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final String adUnitId;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "adUnitId");
    }

    public void loadAd(AdRequest request) {
        AdRequest.load("banner", adUnitId);
    }
}
