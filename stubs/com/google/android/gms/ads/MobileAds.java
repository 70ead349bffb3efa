package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads, which is not served here. There is no ad service: initializing
 * does nothing.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
