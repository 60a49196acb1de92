/*
 * Handles the login result from SplashPresenter.login. On state 1 it shows the server's info text
 * and then stores the token, user id, mobile number and a login flag in shared preferences. Any
 * other state shows the info as a warning, and a request error shows a hint through showHint.
 */
package app.presenter.splash;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.LoginEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

class AutoLoginObserver extends BaseObserver {

    final SplashPresenter presenter;

    AutoLoginObserver(SplashPresenter presenter, Context context) {
        super(context);

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handleLogin((LoginEntity) data);
    }

    public void handleLogin(LoginEntity entity) {
        if (presenter.getView() != null) {
            if (entity.getState() == 1) {
                presenter.getView().showMessage(entity.getInfo());

                // The stored values need both a success state and an attached view, so if getView
                // returns null nothing is stored and isLogin keeps its previous value. A failed
                // login does not clear earlier values either.
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "token", entity.getToken());
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "userId", entity.getUser_id());
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "tel", entity.getMobile());
                SharedPreferencesUtil.setMark(BaseApplication.getAppContext(),"isLogin",true);
            } else {
                presenter.getView().showWarning(entity.getInfo());
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("autoLoginPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showHint("自动登录失败~");
        }
    }
}
