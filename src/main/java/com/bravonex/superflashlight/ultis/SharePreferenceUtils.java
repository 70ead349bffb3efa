/*
 * Wraps one private SharedPreferences file in a lazily created singleton that holds one shared
 * editor. Each setter writes a single key and commits synchronously, and each getter supplies its
 * own default when the key is missing.
 */
package com.bravonex.superflashlight.ultis;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    private static SharePreferenceUtils instance;
    private SharedPreferences pre;
    private SharedPreferences.Editor editor;
    private Context mContext;

    /**
     * This constructor is private, so getInstance is the only way to get a working object.
     */
    private SharePreferenceUtils(Context context) {
        mContext = context;
        pre = mContext.getSharedPreferences(SharePreferenceConstant.KEY_DATA, Context.MODE_PRIVATE);
        editor = pre.edit();

    }

    /**
     * The first caller's context is kept for the life of the process, and later contexts are
     * ignored.
     */
    public static SharePreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceUtils(context);
        }
        return instance;
    }

    /**
     * Reading consumes the flag: the first call returns true and stores false, so every later call
     * returns false.
     */
    public boolean getFirstRun() {
        boolean b = pre.getBoolean("first_run_app", true);
        if (b) {
            editor.putBoolean("first_run_app", false);
            editor.commit();
        }
        return b;
    }

    public boolean isFrist() {
        return pre.getBoolean("FristInstall", true);
    }

    public void setFrist(boolean mFrist) {
        editor.putBoolean("FristInstall", mFrist);
        editor.commit();
    }

    public int getFlash() {
        // Returns 2 until "managerFlash" is written; no setter for this key exists in this class.
        return pre.getInt("managerFlash", 2);
    }

    public boolean getNotification() {
        return pre.getBoolean("Notification", true);
    }

    public void setNotification(boolean mNotification) {
        editor.putBoolean("Notification", mNotification);
        editor.commit();
    }

    public boolean getSound() {
        return pre.getBoolean("Sound", true);
    }

    public void setSound(boolean mSound) {
        editor.putBoolean("Sound", mSound);
        editor.commit();
    }

    public boolean getTurnOn() {
        return pre.getBoolean("TurnOn", true);
    }

    public void setTurnOn(boolean mTurnOn) {
        editor.putBoolean("TurnOn", mTurnOn);
        editor.commit();
    }

    /**
     * Unlike the other switches, this one defaults to false.
     */
    public boolean getTurnOff() {
        return pre.getBoolean("TurnOff", false);
    }

    public void setTurnOff(boolean mTurnOff) {
        editor.putBoolean("TurnOff", mTurnOff);
        editor.commit();
    }

}
