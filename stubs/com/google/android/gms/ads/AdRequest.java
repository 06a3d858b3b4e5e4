package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: an ad request. */
public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
