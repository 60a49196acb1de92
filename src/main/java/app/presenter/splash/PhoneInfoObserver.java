/*
 * Reports the outcome of GuidePresenter.uploadDeviceInfo. The server's info text is shown as a
 * message on state 1 and as a warning otherwise, so the view always receives the entity's own
 * text. A request error instead shows a fixed hint through showHint.
 */
package app.presenter.splash;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Splash.PhoneInfoEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class PhoneInfoObserver extends BaseObserver {

    final GuidePresenter presenter;

    PhoneInfoObserver(GuidePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handlePhoneInfo((PhoneInfoEntity) data);
    }

    public void handlePhoneInfo(PhoneInfoEntity entity) {
        // Nothing from the response is stored; only the view is told.
        if (presenter.getView() != null) {
            if (entity.getState()==1){
                presenter.getView().showMessage(entity.getInfo());
            }else{
                presenter.getView().showWarning(entity.getInfo());
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("UpdateLoginPasswordPresenter====  "+e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showHint("设备信息收集失败~");
        }
    }
}
