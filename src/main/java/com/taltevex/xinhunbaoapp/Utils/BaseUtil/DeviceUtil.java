/*
 * Lazy singleton over the system TelephonyManager, plus Build values read straight from the
 * platform; the id getters never return null or throw SecurityException, giving "" in both cases.
 */
package com.taltevex.xinhunbaoapp.Utils.BaseUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The phone's identity as the guide uploads it. Without the phone-state permission the ids are "".
 */
public class DeviceUtil {

    private static DeviceUtil instance;
    private final TelephonyManager telephonyManager;

    private DeviceUtil(Context context) {
        // Taken from the application context; the passed context itself is not stored.
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * synchronized so concurrent first calls build one instance; the context given on any later
     * call is ignored.
     */
    public static synchronized DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context);
        }
        return instance;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        try {
            String id = telephonyManager.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getIMSI() {
        try {
            String imsi = telephonyManager.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Brand, model and release come from Build and need no permission.
     */
    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getUserVersion() {
        return Build.VERSION.RELEASE;
    }
}
