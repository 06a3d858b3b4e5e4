package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: events of a full-screen ad. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
