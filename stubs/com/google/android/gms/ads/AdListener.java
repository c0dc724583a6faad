package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (an ad service is not rebuilt here): a() and b() are the
 * callbacks an app may override; b() runs when a shown interstitial closes.
 */
public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }
}
