/*
 * Wraps an engine object created once per instance and forwards every public call to one of its
 * overloads. Construction must come first, since each method relies on the engine it builds.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.b.id;
import com.google.android.gms.b.jo;

public final class InterstitialAd {
    private final jo engine;

    public InterstitialAd(Context context) {
        this.engine = new jo(context);
    }

    public void setAdListener(AdListener adListener) {
        this.engine.a(adListener);
        // A listener that also implements id is registered a second time under that type, and null
        // clears that registration. A non-null listener that does not implement id leaves any
        // earlier id registration in place.
        if (adListener != null && (adListener instanceof id)) {
            this.engine.a((id) adListener);
        } else if (adListener == null) {
            this.engine.a((id) null);
        }
    }

    public void loadAd(AdRequest request) {
        this.engine.a(request.a());
    }

    public void a(com.google.android.gms.ads.d.b_2 listener) {
        this.engine.a(listener);
    }

    public void setAdUnitId(String adUnitId) {
        this.engine.a(adUnitId);
    }

    public void a(boolean enabled) {
        this.engine.a(enabled);
    }

    public boolean isLoaded() {
        // Reports whatever the engine answers about a loaded ad.
        return this.engine.a();
    }

    public void show() {
        this.engine.b();
    }
}
