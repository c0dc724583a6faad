package com.google.android.gms.ads.d;

/**
 * Stand-in for the ads SDK's second listener type that InterstitialAd can register (an ad service
 * is not rebuilt here).
 */
public interface b_2 {
}
