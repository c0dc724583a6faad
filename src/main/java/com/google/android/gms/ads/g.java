package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.b.id;
import com.google.android.gms.b.jo;

public final class g {
    private final jo a;

    public g(Context context) {
        this.a = new jo(context);
    }

    /**
     * A listener that is also an id is registered twice, once per type. Null clears both
     * registrations, while a listener that is not an id leaves the id slot unchanged.
     */
    public void a(AdListener adListener) {
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof id)) {
            this.a.a((id) adListener);
        } else if (adListener == null) {
            this.a.a((id) null);
        }
    }

    public void a(AdRequest request) {
        this.a.a(request.a());
    }

    public void a(com.google.android.gms.ads.d.b_2 listener) {
        this.a.a(listener);
    }

    public void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    public void a(boolean enabled) {
        this.a.a(enabled);
    }

    public boolean a() {
        return this.a.a();
    }

    public void b() {
        this.a.b();
    }
}
