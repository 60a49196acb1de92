/*
 * Dialog button handler that passes the URL given at construction to
 * CenterAboutActivity.setDownloadUrl, then closes the dialog.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.content.DialogInterface;

    /** 确认按钮：交给页面处理下载地址 */
class ConfirmClickListener implements DialogInterface.OnClickListener{

    final  CenterAboutActivity aboutActivity;
    final String url;
    ConfirmClickListener(CenterAboutActivity aboutActivity, String url){
        this.aboutActivity = aboutActivity;
        this.url = url;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        aboutActivity.setDownloadUrl(url);
        dialog.dismiss();
    }
}
