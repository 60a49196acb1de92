/*
 * Positive-button handler for the registration confirm dialog. It reads the five input fields
 * again at click time and trims each one. It passes the password through MD5.MD5Encode, then sends
 * all values with agreeState to RegisterPresenter.register.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.content.DialogInterface;

import app.presenter.RegisterPresenter;

import com.taltevex.xinhunbaoapp.Utils.Encrypt.MD5;

/** ”确定“按钮 */
class RegisterConfirmListener implements DialogInterface.OnClickListener {

    final  RegisterActivity registerActivity;

    RegisterConfirmListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((RegisterPresenter) registerActivity.presenter).register(registerActivity.nameInput().getText().toString().trim(),
                registerActivity.mailInput().getText().toString().trim(),
                MD5.MD5Encode(registerActivity.passwordInput().getText().toString().trim()),
                registerActivity.phoneInput().getText().toString().trim(),
                registerActivity.recommendPhoneInput().getText().toString().trim(),
                registerActivity.agreeState
        );
        // Nothing here handles the register result; dismissal follows the call straight away.
        dialog.dismiss();
    }
}
