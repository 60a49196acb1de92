/*
 * Positive-button handler for the same dialog: it dismisses the dialog and toasts success, using
 * the page's inherited activity field as context, and leaves the form open for input.
 */
package com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe;

import android.content.DialogInterface;
import android.widget.Toast;

class PayPassVerifyListener implements DialogInterface.OnClickListener {
    final CenterUpdatePayPassActivity activity;

    PayPassVerifyListener(CenterUpdatePayPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Toast.makeText(activity.activity, "身份验证成功~", Toast.LENGTH_SHORT).show();
    }
}
