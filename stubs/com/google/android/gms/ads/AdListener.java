package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (an ad service is not rebuilt here): onAdLoaded() and
 * onAdClosed() are the callbacks an app may override; onAdClosed() runs when a shown interstitial
 * closes.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
