/*
 * Close-button handler for the payment-password identity dialog: it dismisses the dialog, then
 * finishes the page, so backing out of the dialog leaves the page.
 */
package com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe;

import android.content.DialogInterface;

class PayPassCloseListener implements DialogInterface.OnClickListener {
    final CenterUpdatePayPassActivity activity;

    PayPassCloseListener(CenterUpdatePayPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
