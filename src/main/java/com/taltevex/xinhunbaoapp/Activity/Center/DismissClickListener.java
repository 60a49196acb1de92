/*
 * Dialog button handler whose click closes the dialog and does nothing else, leaving the activity
 * untouched.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.content.DialogInterface;

/** 关闭对话框 */
class DismissClickListener implements DialogInterface.OnClickListener{

    final  CenterAboutActivity aboutActivity;
    DismissClickListener(CenterAboutActivity aboutActivity){
        this.aboutActivity = aboutActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
