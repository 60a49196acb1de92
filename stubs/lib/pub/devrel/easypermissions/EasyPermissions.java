// Stand-in for EasyPermissions 0.2's EasyPermissions: the 0.2 form is not served; written from this
// app's calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions through the framework: check, request (showing the rationale first when the
 * framework says one is due), split the result into granted and denied for the callbacks, and run
 * the {@link AfterPermissionGranted} method once all were granted.
 */
public final class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions. When the framework says a rationale is due for one of them, the
     * rationale is shown first; OK then asks, Cancel reports them all denied to the host.
     * The answer arrives in the host activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Object host, String rationale, final int requestCode,
                                          final String... perms) {
        final Activity activity = activityOf(host);
        boolean rationaleDue = false;
        for (String perm : perms) {
            rationaleDue |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!rationaleDue) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel feeds an all-denied result into the activity's
                        // onRequestPermissionsResult, whereas EasyPermissions calls
                        // onPermissionsDenied on the host directly, so here the callbacks hear of
                        // it only if that method forwards to
                        // EasyPermissions.onRequestPermissionsResult.
                        int[] results = new int[perms.length];
                        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                        activity.onRequestPermissionsResult(requestCode, perms, results);
                    }
                })
                .show();
    }

    /**
     * Splits the result into granted and denied, tells each receiver that implements
     * PermissionCallbacks, and when all were granted runs each receiver's methods annotated
     * {@code @AfterPermissionGranted(requestCode)}.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * True when one of the (denied) permissions gets no rationale any more, i.e. the user chose
     * not to be asked again: only the settings screen can grant it now.
     */
    public static boolean somePermissionPermanentlyDenied(Object host, List<String> deniedPerms) {
        Activity activity = activityOf(host);
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only an Activity host is accepted here; EasyPermissions also takes fragments as hosts.
     */
    static Activity activityOf(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        }
        throw new IllegalArgumentException("host must be an Activity: " + host);
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode) {
                    continue;
                }
                // Failures of the annotated method propagate to the caller here, unlike
                // EasyPermissions, which logs IllegalAccessException and InvocationTargetException
                // and carries on.
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
