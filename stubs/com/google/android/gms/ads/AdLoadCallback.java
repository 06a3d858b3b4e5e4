package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: how a load ends. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
