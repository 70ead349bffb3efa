/*
 * Static helpers that act on an activity or context: one stores the device language for the ads
 * feed, three start intents that open a mail draft, the app's store page or a plain-text share,
 * and one checks whether a given service class is among the running services.
 */
package ixvorio.com.ads.funtion;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.bravonex.superflashlight.ultis.AppUtils;

import java.util.Locale;

public class Utils {

    /**
     * Stores the device's language under "lgAds" in the default preferences, where
     * GetCampaign.getListAds reads it to pick the feed's fields.
     */
    public static void setLanguageAds(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("lgAds", Locale.getDefault().getLanguage()).apply();
    }

    public static void fSendFeedBack(Activity activity, String email, String subject) {
        // The address goes into the mailto: URI, and the subject goes in as an extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException to the caller.
        activity.startActivity(intent);
    }

    public static void fRateApp(Activity activity) {
        // Rating and sharing both use the URL from AppUtils.getAppUrl, so one change there affects
        // both.
        AppUtils.openURL(activity, AppUtils.getAppUrl(activity));
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getAppUrl(activity));
        activity.startActivity(intent);
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Services are matched by their fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
