/*
 * Names the private preferences file that SharePreferenceUtils opens.
 */
package com.bravonex.superflashlight.ultis;

public class SharePreferenceConstant {
    public static final String KEY_DATA = "data_app";
}
