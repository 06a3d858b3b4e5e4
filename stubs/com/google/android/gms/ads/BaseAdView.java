package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for Google Mobile Ads, an ad service that is not rebuilt here:
 * a plain view that keeps its size, unit id and last request and shows no ad. */
public class BaseAdView extends View {

    public AdSize adSize;
    public String adUnitId;
    public AdRequest lastRequest;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }
}
