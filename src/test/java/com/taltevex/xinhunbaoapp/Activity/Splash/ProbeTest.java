package com.taltevex.xinhunbaoapp.Activity.Splash;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        java.lang.reflect.Field f = SplashActivity.class.getDeclaredField("locationClient"); f.setAccessible(true);
        com.amap.api.location.AMapLocationClient c = (com.amap.api.location.AMapLocationClient) f.get(a);
        c.setLocationListener(new com.amap.api.location.AMapLocationListener() { public void onLocationChanged(com.amap.api.location.AMapLocation l) {
            System.out.println("AMAP cb " + (l == null ? null : l.getErrorCode() + " " + l.getErrorInfo() + " " + l.getLocationDetail()+ " " + l.getLongitude() + " type=" + l.getLocationType()) + " on " + Thread.currentThread().getName()); }});
        for (String p : new String[]{"gps","network","passive"}) System.out.println("REQ " + p + " " + shadowOf(lm).getLocationRequests(p) + " " + shadowOf(lm).getLegacyLocationRequests(p) + " enabled=" + lm.isProviderEnabled(p));
        System.out.println("GPSSTATUS " + shadowOf(lm).getGpsStatusListeners());
        for (int i = 0; i < 12; i++) {
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(31.23); l.setLongitude(121.47); l.setAccuracy(5); l.setAltitude(12); l.setSpeed(0.5f); l.setBearing(90); android.os.Bundle b = new android.os.Bundle(); b.putInt("satellites", 8); l.setExtras(b); l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
            System.out.println("PROBE " + i + " toasts=" + ShadowToast.shownToastCount() + " last=" + ShadowToast.getTextOfLatestToast()
                + " lon=" + a.longitude + " calls=" + Backend.calls()
                + " providers=" + shadowOf(lm).getRequestLocationUpdateListeners().size());
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) System.out.println("THREAD " + t.getName());
    }
}
