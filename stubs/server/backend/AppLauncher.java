// The start command's host: plays the device and its user for the app under Robolectric (a launcher, not a test).
package backend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (not a test; surefire runs it only when named):
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the backend replacement; Robolectric creates the app and its launcher screen from the
 * manifest. This class does the part of a device and its user: it allows the permissions the app
 * asks for, lets the GPS report a position, runs the clock, opens each screen the app starts and
 * prints it with its shown texts and toasts. It stops at the first screen after the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private int toastsShown;

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher);

        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (asked != null) {                                             // the user taps "allow"
            System.out.println("  [user] allows " + String.join(", ", asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }

        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Intent next = null;
        for (int second = 0; next == null && second < 120; second++) {
            shadowOf(gps).simulateLocation(fix());                       // the receiver reports once a second
            for (int tick = 0; next == null && tick < 2; tick++) {
                Thread.sleep(100);                                       // the location SDK's own thread
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                printToasts();
                next = nextScreen(splash);
            }
        }
        if (next == null) {
            throw new AssertionError("the splash did not move on");
        }
        open(next);
    }

    /** Creates the screen from its intent, as the system would, lets it settle and prints it. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 10; i++) {                                   // its first answers arrive
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("=== " + screen.getSimpleName());
        List<String> texts = new ArrayList<>();
        shownTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  | " + text.replace("\n", " / "));
        }
        printToasts();
        return activity;
    }

    private void printToasts() {
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            String text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text");
            System.out.println("  (toast) " + String.valueOf(text).replace("\n", " / "));
        }
    }

    private static void shownTexts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The next of the app's own screens that the activity started, or null. */
    private static Intent nextScreen(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(activity.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /** A GPS fix in Shanghai as a receiver reports it: with satellites, height, speed and its clock times. */
    public static Location fix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        fix.setAccuracy(5);
        fix.setAltitude(12);
        fix.setSpeed(0.5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        return fix;
    }
}
