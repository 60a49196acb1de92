/*
 * Handles the server's reply to a logout request for the Mine tab. On success (state 1) it clears
 * the login flag and every stored credential key in SharedPreferences, then switches MainActivity
 * to the home tab. On other states it only shows the server's message. A request error is logged
 * and reported with a fixed toast. All toasts use the application context, so they do not depend
 * on the fragment still being attached.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Context;
import android.widget.Toast;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.LoginOutEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

class MineLogoutSubscriber extends BaseObserver
{
    final TabMineFragment mineFragment;

    /**
     * The context is handed to BaseObserver; the fragment is kept so that its activity can be
     * reached after a successful logout.
     */
    MineLogoutSubscriber(TabMineFragment mineFragment, Context mContext)
    {
        super(mContext);
        this.mineFragment = mineFragment;
    }

    @Override
    public void onNext(Object entity)
    {
        // The cast assumes the stream emits LoginOutEntity, and any other type throws
        // ClassCastException.
        handleLogoutResult((LoginOutEntity) entity);
    }

    public void handleLogoutResult(LoginOutEntity loginOutEntity)
    {
        // Only state 1 counts as success; every other value leaves the stored login data
        // untouched.
        if (loginOutEntity.getState() == 1)
        {
            Toast.makeText(BaseApplication.getAppContext(), loginOutEntity.getInfo(), Toast.LENGTH_SHORT).show();
            // 退出登录处理
            SharedPreferencesUtil.setMark(BaseApplication.getAppContext(), "isLogin", false);
            // The keys token, userId, tel, username and password are overwritten with empty
            // strings rather than removed, and afterwards the host activity, cast to MainActivity,
            // shows the home tab.
            SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "token", "");
            SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "userId", "");
            SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "tel", "");
            SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "username", "");
            SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "password", "");
            ((MainActivity) mineFragment.getActivity()).showHomeTab();
        }
        else
        {
            Toast.makeText(BaseApplication.getAppContext(), loginOutEntity.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onError(ApiException e)
    {
        // The base handling runs first; after that the exception is logged and the user sees a
        // generic failure toast, and no stored data changes.
        super.onError(e);
        Logger.i("LoginOutPresent====  " + e.toString());
        Toast.makeText(BaseApplication.getAppContext(), "退出失败，请稍候再试~", Toast.LENGTH_SHORT).show();
    }
}
