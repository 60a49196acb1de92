/*
 * Reports a registration attempt. onNext casts the payload to RegisterEntity, and handleResult
 * passes the server's info text to onRegisterSuccess on state 1, or to onRegisterFailure
 * otherwise.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class RegisterResponseSubscriber extends BaseObserver{
    final RegisterPresenter presenter;

    RegisterResponseSubscriber(RegisterPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        RegisterEntity result = (RegisterEntity) data;
        handleResult(result);
}

    /**
     * 处理返回的结果
     * @param result
     */
    public void handleResult(RegisterEntity result) {
        if (presenter.getView() != null) {
            // Only the info string goes to the view, so the view never sees the other
            // RegisterEntity fields.
            if(result.getState() == 1){
                presenter.getView().onRegisterSuccess(result.getInfo());
        }else {
                presenter.getView().onRegisterFailure(result.getInfo());
            }
    }
}

    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        // Request errors go to onRegisterError with a fixed load-failed text rather than any
        // server message.
        super.onError(e);
        Logger.i("RegisterPresent===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().onRegisterError("获取数据失败");
        }
    }
}
