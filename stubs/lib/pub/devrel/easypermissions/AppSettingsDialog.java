// Stand-in for EasyPermissions 0.2's AppSettingsDialog: the 0.2 form is not served; written from
// this app's calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * A dialog that explains why permissions are needed and whose positive button opens this app's
 * settings screen with startActivityForResult(intent, requestCode), so the host learns in
 * onActivityResult when the user comes back.
 */
public class AppSettingsDialog {

    private final Activity activity;
    private final String rationale;
    private final String title;
    private final String positiveButton;
    private final String negativeButton;
    private final DialogInterface.OnClickListener negativeListener;
    private final int requestCode;

    private AppSettingsDialog(Builder b) {
        activity = b.activity;
        rationale = b.rationale;
        title = b.title;
        positiveButton = b.positiveButton;
        negativeButton = b.negativeButton;
        negativeListener = b.negativeListener;
        requestCode = b.requestCode;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
    }

    public static class Builder {

        private final Activity activity;
        private final String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode;

        /** host: the Activity whose onActivityResult gets the return from the settings screen. */
        public Builder(Object host, String rationale) {
            // A fragment host throws here, unlike EasyPermissions, which also accepts a fragment.
            this.activity = EasyPermissions.activityOf(host);
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        /** listener may be null: the button then only closes the dialog. */
        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        /** The code that onActivityResult gets back from the settings screen. */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
