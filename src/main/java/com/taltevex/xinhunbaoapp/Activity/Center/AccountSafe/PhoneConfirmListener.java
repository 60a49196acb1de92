/*
 * Positive-button handler for the phone confirmation dialog. It sends the "userId" preference and
 * the field's current trimmed text to the page's presenter, cast to UpdatePhonePresenter, and only
 * then dismisses the dialog. The result comes back through the page's callbacks.
 */
package com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe;

import android.content.DialogInterface;

import app.presenter.UpdatePhonePresenter;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

class PhoneConfirmListener implements DialogInterface.OnClickListener {
    final CenterUpdatePhoneActivity activity;

    PhoneConfirmListener(CenterUpdatePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((UpdatePhonePresenter) activity.presenter).updatePhone(SharedPreferencesUtil.getString(activity.activity, "userId"),
                activity.getNewPhoneEdit().getText().toString().trim());
        dialog.dismiss();
    }
}
