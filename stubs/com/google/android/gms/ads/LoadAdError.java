package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a failed load. */
public class LoadAdError {
}
