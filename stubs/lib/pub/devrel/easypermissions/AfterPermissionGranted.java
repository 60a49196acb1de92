// Stand-in for EasyPermissions 0.2's @AfterPermissionGranted: the 0.2 form is not served; written
// from this app's calls.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method (private allowed) that EasyPermissions.onRequestPermissionsResult
 * runs when every permission of the request with this code was granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
