package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial (an ad service is not rebuilt here). Every call is
 * handed to g, which drives the stand-in engine; no ad ever loads, so isLoaded() stays false.
 */
public final class InterstitialAd {

    private final g ad;

    public InterstitialAd(Context context) {
        ad = new g(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.a(adUnitId);
    }

    public void loadAd(AdRequest request) {
        ad.a(request);
    }

    public boolean isLoaded() {
        return ad.a();
    }

    public void show() {
        ad.b();
    }

    public void setAdListener(AdListener listener) {
        ad.a(listener);
    }
}
