/*
 * Static helper that asks PackageManager about this app's own package, using the given Context
 * only for that lookup.
 */
package com.taltevex.xinhunbaoapp.Utils.BaseUtil;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * The versionName of the installed app, "" when the package manager doesn't know it.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
