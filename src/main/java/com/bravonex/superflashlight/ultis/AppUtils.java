/*
 * Offers static helpers for permission checks, opening links and building this app's store page
 * URL.
 */
package com.bravonex.superflashlight.ultis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class AppUtils {
    public static boolean checkSelfPermission(Activity activity, String permission) {
        if (isAndroid23()) {
            // On API 23 and later, permissions are checked at runtime; below that the method
            // returns true, because permissions are granted at install.
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public static void openURL(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getAppUrl(Context context) {
        // The URL is built from the running package name, so it follows the applicationId.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static boolean isAndroid23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
