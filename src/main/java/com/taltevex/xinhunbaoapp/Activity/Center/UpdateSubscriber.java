/*
 * Receives the version-check result for CenterAboutActivity. onNext casts the emitted object to
 * UpdateEntity, and handleResult branches on its state, driving the activity's update text and
 * dialog. onError reports a failed check.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.UpdateEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class UpdateSubscriber extends BaseObserver {

    final  CenterAboutActivity aboutActivity;
    UpdateSubscriber(CenterAboutActivity aboutActivity, Context context){
        super(context);
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onNext(Object o) {
        // Any emitted object that is not an UpdateEntity throws ClassCastException here.
        UpdateEntity data = (UpdateEntity)o;
        handleResult(data);
    }

    /**
     * 处理版本检测结果
     */
    public void handleResult(UpdateEntity versionInfo) {
        // Only state 1 counts as an update: it shows updateText and passes getNew_ver and
        // getApk_url to showUpdateDialog. Any other value, such as 0 or 2, shows the up-to-date
        // toast.
        if(versionInfo.getState() == 1) {
            aboutActivity.updateText.setVisibility(View.VISIBLE);
            Toast.makeText(aboutActivity.activity,"正在获取最新版本~",Toast.LENGTH_SHORT).show();
            aboutActivity.showUpdateDialog(versionInfo.getNew_ver(), versionInfo.getApk_url());
        } else {
            Toast.makeText(aboutActivity.activity,"已是最新版本~",Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    protected void onError(ApiException e) {
        // The base class handling runs before the log and the toast.
        super.onError(e);
        Logger.i("AboutUpdatePresent====  "+ e.toString());
        Toast.makeText(aboutActivity.activity,"检测更新失败",Toast.LENGTH_SHORT).show();
    }
}
