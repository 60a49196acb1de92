/*
 * Reads and writes strings, booleans and ints in one private preferences file, which is looked up
 * again on every call, so no handle is kept between calls.
 */
package com.taltevex.xinhunbaoapp.Utils.BaseUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file. A missing string reads as "" and a missing mark as false.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "xhb_settings";

    /**
     * Every accessor goes through here, so all keys land in the same file.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply returns before the disk write finishes, but a later read in the same process
        // already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getMark(Context context, String key) {
        // A key that holds no boolean reads as false, so false cannot be told apart from a key
        // that was never set.
        return preferences(context).getBoolean(key, false);
    }

    public static void setMark(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
