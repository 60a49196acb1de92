/*
 * Upgrade-button handler of the update dialog. It passes the stored APK URL to
 * MainActivity.requestDownload, then closes the dialog.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String apkUrl;

    UpdateClickListener(MainActivity mainActivity, String url) {
        activity = mainActivity;
        apkUrl = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestDownload(apkUrl);
        dialog.dismiss();
    }
}
