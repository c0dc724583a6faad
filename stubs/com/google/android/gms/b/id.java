package com.google.android.gms.b;

/**
 * Stand-in for the ads SDK's internal listener type that InterstitialAd registers a listener under
 * as well (an ad service is not rebuilt here).
 */
public interface id {
}
