/*
 * Close-button handler for the phone confirmation dialog: it dismisses the dialog and finishes the
 * whole page, discarding the number that was entered.
 */
package com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe;

import android.content.DialogInterface;

class PhoneCloseListener implements DialogInterface.OnClickListener {
    final CenterUpdatePhoneActivity activity;

    PhoneCloseListener(CenterUpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
