/*
 * Handles the user-profile response requested by PersionalPresenter.fetchPersional: state 1 calls
 * showProfile, any other state calls showProfileError with the same entity, and a request error
 * shows a fixed failure text through showMessage.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.PersionalEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class PersionalCallback extends BaseObserver {
    final PersionalPresenter presenter;

    PersionalCallback(PersionalPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects a PersionalEntity; another type throws ClassCastException.
        handleResult((PersionalEntity) data);
    }

    public void handleResult(PersionalEntity result) {
        // When getView returns null, the result is dropped.
        if (presenter.getView() != null) {
            if (result.getState() == 1) {
                presenter.getView().showProfile(result);
            } else {
                presenter.getView().showProfileError(result);
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("PersionalPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败");//请求数据失败
        }
    }
}
