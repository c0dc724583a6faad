package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (an ad service is not rebuilt here).
 */
public final class AdRequest {

    private AdRequest() {
    }

    /** The request as the ad engine takes it. */
    AdRequest a() {
        return this;
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
