/*
 * Robolectric tests of the splash screen and the first-run guide. The splash asks for three
 * permissions and starts AMap's location, which puts in a GPS request; locate then feeds it fixes
 * until the splash holds a longitude. The area is fetched from other/getarea and kept in
 * SharedPreferencesUtil, and after a countdown the splash opens the guide or, with isFirstRun set,
 * Main. When isLogin and the stored credentials are set, the splash also logs in again on its own.
 * setUp drains earlier AsyncTasks so that their answers cannot move this test's looper clock.
 */
package com.taltevex.xinhunbaoapp.Activity.Splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.amap.api.location.AMapLocation;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import backend.AppLauncher;
import backend.Backend;
import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash (permissions, location, area, auto-login, guide or main) and the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    /**
     * The permissions the splash requests, in the order it requests them.
     */
    private static final String[] ASKED = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // A pull-to-refresh task of an earlier test may still be sleeping; its answer would run in
        // this test and move the clock on by seconds, past AMap's wait for the GPS. Let it end first.
        FutureTask<Void> earlierTasksDone = new FutureTask<>(() -> null);
        // The serial executor runs tasks one at a time in order, so this empty task ends only
        // after every task queued before it; get() blocks until then.
        AsyncTask.SERIAL_EXECUTOR.execute(earlierTasksDone);
        earlierTasksDone.get();
        // Then the main looper runs whatever those tasks posted, before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFirstRunAsksLocatesSavesTheAreaAndOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(ASKED), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission reads as
        // granted.
        int[] granted = new int[asked.requestedPermissions.length];
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        locate(splash);
        TestHelp.await(() -> "310100".equals(SharedPreferencesUtil.getString(app, "areaId")));
        assertEquals("上海", SharedPreferencesUtil.getString(app, "areaName"));
        assertEquals("当前城市：上海", ShadowToast.getTextOfLatestToast());

        // Three seconds of looper time run out the splash countdown.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Exactly one started screen proves the fix and the countdown each moved on once; with
        // isFirstRun unset, that screen is the guide.
        assertEquals(Arrays.asList(GuideActivity.class.getName()), screensStarted(splash));   // one fix, one countdown
        assertEquals(Arrays.asList("other/getarea"), Backend.calls("other/getarea"));
    }

    @Test
    public void aFixWithAnErrorCodeIsAFailure() {
        shadowOf(app).grantPermissions(ASKED);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A fix carrying an error code counts as a failure even though it is a location object;
        // the splash shows the manual-location toast.
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES);
        splash.locationListener.onLocationChanged(failed);
        assertEquals("定位失败，请手动定位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLaterRunLogsInAgainAndOpensMain() {
        // isFirstRun is the mark the guide sets (see the guide test), so the splash skips the
        // guide and goes to Main.
        SharedPreferencesUtil.setMark(app, "isFirstRun", true);
        SharedPreferencesUtil.setMark(app, "isLogin", true);
        SharedPreferencesUtil.setString(app, "username", "xhbuser");
        SharedPreferencesUtil.setString(app, "password", "e14fcd72fc01736928c70c08a0328de5");
        shadowOf(app).grantPermissions(ASKED);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // All permissions are already granted, so the splash asks for none.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The token is written only after the automatic login answers, so the test waits for it to
        // become non-empty and then compares it with the token the backend gave that user.
        TestHelp.await(() -> !SharedPreferencesUtil.getString(app, "token").isEmpty());
        assertEquals(Backend.user("xhbuser").token, SharedPreferencesUtil.getString(app, "token"));
        assertEquals("1", SharedPreferencesUtil.getString(app, "userId"));

        locate(splash);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(MainActivity.class.getName()), screensStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsLeadToTheSettingsAndLocatingStartsOnReturn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Takes the system permission request off the queue, so the next started activity read
        // later is the settings screen.
        shadowOf(splash).getNextStartedActivityForResult();          // the system's permission request
        int[] denied = new int[ASKED.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // All entries set to PERMISSION_DENIED make the splash show its ask-again rationale
        // dialog.
        splash.onRequestPermissionsResult(112, ASKED, denied);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.rationale_ask_again), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's handler posts its work, so the looper is idled before the settings
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // No location starts while the permissions are refused.
        assertTrue(gpsRequests().isEmpty());

        shadowOf(app).grantPermissions(ASKED);                        // the user allows them there
        // Returning from the settings screen makes the splash check the permissions again and
        // start locating.
        shadowOf(splash).receiveResult(settings.intent, 0, null);
        TestHelp.await(() -> gpsRequests().size() == 1);             // AMap starts on its own thread
    }

    @Test
    public void theGuideWritesTheDefaultsUploadsTheDeviceAndEntersMain() {
        shadowOf(app).grantPermissions(ASKED);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide sets isFirstRun as soon as it is created.
        assertTrue(SharedPreferencesUtil.getMark(app, "isFirstRun"));
        TestHelp.awaitToast("设备信息已收到");
        Map<String, String> device = Backend.deviceInfos().get(0);
        // The uploaded device type is the brand joined directly to the model, and the version is
        // the Android release.
        assertEquals(Build.BRAND + Build.MODEL, device.get("type"));
        assertEquals(Build.VERSION.RELEASE, device.get("version"));
        assertEquals(3, ((BGABanner) guide.findViewById(R.id.guide_banner_foreground)).getItemCount());

        // Skip starts Main and finishes the guide; the enter button also starts Main.
        guide.findViewById(R.id.guide_tv_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        guide.findViewById(R.id.guide_btn_enter).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app's own screens that the activity started (the system's permission request left out). */
    private static List<String> screensStarted(Activity activity) {
        List<String> screens = new ArrayList<>();
        // Drains the started-intent queue until it returns null; intents with no component are
        // system ones, such as the permission request.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                screens.add(next.getComponent().getClassName());
            }
        }
        return screens;
    }

    private List<?> gpsRequests() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationRequests(LocationManager.GPS_PROVIDER);
    }

    /**
     * The device's GPS gets its first fix after a few seconds and then reports it in Shanghai every
     * half second (with satellites, height and speed, as a receiver does) until AMap hands it on.
     */
    private void locate(SplashActivity splash) {
        // The first 8 rounds pass about 2.4 s of real time and 4 s of looper time with no fix
        // reported.
        TestHelp.await(() -> gpsRequests().size() == 1);              // AMap starts on its own thread
        for (int i = 0; i < 8; i++) {                                 // no fix for the first seconds
            sleep(300);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Reports the fix every round until the splash stores a nonzero longitude, since AMap may
        // take several reports before it hands one on.
        TestHelp.await(() -> {
            shadowOf(manager).simulateLocation(AppLauncher.fix());
            sleep(100);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return splash.longitude != 0;
        });
    }

    /**
     * An interrupt fails the test as an AssertionError instead of being swallowed.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
