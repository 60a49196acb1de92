/*
 * Writes info lines under one fixed app tag, and warnings or errors under the simple name of the
 * reporting class, all through android.util.Log.
 */
package com.taltevex.xinhunbaoapp.Utils.BaseUtil;

import android.util.Log;

/**
 * Plain log lines: the http log of the network layer and the image parsers' warnings.
 */
public class LogUtils {

    private static final String TAG = "TaltevexApp";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void warn(Class<?> source, String message) {
        // The tag is the simple name, so two classes with the same simple name in different
        // packages log under the same tag.
        Log.w(source.getSimpleName(), message);
    }

    public static void error(Class<?> source, String message) {
        Log.e(source.getSimpleName(), message);
    }
}
