package com.google.android.gms.b;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.d.b_2;

/**
 * Stand-in for the ads SDK's interstitial engine that g drives (an ad service is not rebuilt
 * here). It keeps the app's listener; with no ad server a request never loads an ad, so a() stays
 * false and b() has nothing to show.
 */
public final class jo {

    private AdListener adListener;
    private boolean loaded;

    public jo(Context context) {
    }

    public void a(AdListener listener) {
        adListener = listener;
    }

    public void a(id listener) {
    }

    public void a(b_2 listener) {
    }

    public void a(AdRequest request) {
        loaded = false;
    }

    public void a(String adUnitId) {
    }

    public void a(boolean enabled) {
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded && adListener != null) {
            adListener.b();
        }
    }
}
