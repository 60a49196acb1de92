/*
 * Handles the login response. On state 1 it tells the view, then stores the token, user id and
 * phone in shared preferences and sets the isLogin mark. On any other state it shows the server's
 * info text. On a request error it shows a fixed hint.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.LoginEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import app.observer.BaseObserver;

class LoginCallback extends BaseObserver {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects a LoginEntity; another type throws ClassCastException.
        handleLogin((LoginEntity) data);
    }

    public void handleLogin(LoginEntity result) {
        // Because all storing happens inside this check, a null view means a successful login is
        // neither shown nor saved.
        if (presenter.getView() != null) {
            if (result.getState() == 1) {
                // The view is notified before the preferences are written, so code run
                // synchronously inside onLoginSuccess still reads the earlier token, userId, tel
                // and isLogin values.
                presenter.getView().onLoginSuccess(result.getInfo());
                //存储必要信息
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "token", result.getToken());
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "userId", result.getUser_id());
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "tel", result.getMobile());
                //标记登录状态
                SharedPreferencesUtil.setMark(BaseApplication.getAppContext(), "isLogin", true);
            } else {
                //登录失败
                presenter.getView().showLoginError(result.getInfo());
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs first; the view then gets a fixed hint, and nothing is stored.
        super.onError(e);
        Logger.i("autoLoginPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showHint("登录失败，请稍候再试~");//请求数据失败
        }
    }
}
