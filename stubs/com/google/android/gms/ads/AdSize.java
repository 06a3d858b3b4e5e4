package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner size. */
public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
