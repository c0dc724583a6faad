package com.google.android.gms.b;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.d.b_2;

/**
 * Stand-in for the ads SDK's interstitial engine that InterstitialAd drives (an ad service is not
 * rebuilt here). With no ad server a request never loads an ad, so a() stays false and b() has
 * nothing to show.
 */
public final class jo {

    public jo(Context context) {
    }

    public void a(AdListener listener) {
    }

    public void a(id listener) {
    }

    public void a(b_2 listener) {
    }

    public void a(AdRequest request) {
    }

    public void a(String adUnitId) {
    }

    public void a(boolean enabled) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
