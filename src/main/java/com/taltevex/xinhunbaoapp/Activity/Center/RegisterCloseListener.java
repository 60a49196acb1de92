/*
 * Handler for the close button of the dialog built in RegisterActivity.showCheckDialog. No
 * register request is sent, and the entered form values are discarded when the screen ends.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.content.DialogInterface;

/** 关闭按钮：关闭对话框并退出注册页 */
class RegisterCloseListener implements DialogInterface.OnClickListener {

    final  RegisterActivity registerActivity;

    RegisterCloseListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity finishes.
        dialog.dismiss();
        registerActivity.finish();
    }
}
