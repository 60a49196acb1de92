/*
 * Receives the version-check result for MainActivity and turns it into either the update dialog or
 * a toast. Errors go to the base observer first and are then reported with a toast.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.content.Context;
import android.widget.Toast;

import app.observer.BaseObserver;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.UpdateEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * 检查是否有新版本
 */
class UpdateCheckSubscriber extends BaseObserver {

    final MainActivity activity;

    /**
     * subscriber构造
     *
     * @param context 用于请求的 Context
     */
    UpdateCheckSubscriber(MainActivity mainActivity, Context context) {
        super(context);
        activity = mainActivity;
    }

    @Override
    public void onNext(Object o) {
        // Assumes every emitted item is an UpdateEntity; anything else fails this cast.
        UpdateEntity updateEntity = (UpdateEntity) o;
        handleUpdate(updateEntity);
    }

    public void handleUpdate(UpdateEntity updateEntity) {
        // State 1 means a newer version exists: new_ver becomes the dialog message and apk_url the
        // download target. Any other state counts as up to date.
        if (updateEntity.getState() == 1) {
            ToastUtil.showToast(activity.activity, "正在获取最新版本~");
            activity.showUpdateDialog(updateEntity.getNew_ver(), updateEntity.getApk_url());
        } else {
            Toast.makeText(activity.activity, "已是最新版本~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("AboutUpdatePresent====  " + e.toString());
        Toast.makeText(activity.activity, "检测更新失败", Toast.LENGTH_SHORT).show();
    }
}
