package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener, which is not served here. The callbacks do nothing
 * unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
