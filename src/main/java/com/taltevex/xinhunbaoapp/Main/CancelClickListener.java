/*
 * Close-button handler of the update dialog. It only dismisses the dialog and starts no download.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
