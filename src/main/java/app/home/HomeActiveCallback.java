/*
 * Handles the hot-activity result requested by HomePresenter.fetchActive: state 1 shows the
 * activity, any other state calls showActiveFailure with the same entity, and a request error
 * shows a fixed retry text through showActiveError.
 */
package app.home;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class HomeActiveCallback extends BaseObserver {
    final HomePresenter presenter;

    HomeActiveCallback(HomePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects an ActiveEntity from the stream; another type throws
        // ClassCastException.
        handleResult((ActiveEntity) data);
    }

    public void handleResult(ActiveEntity activeEntity) {
        // When getView returns null, the result is dropped without any UI call.
        if (presenter.getView() != null) {
            if (activeEntity.getState() == 1) {
                presenter.getView().showActive(activeEntity);
            } else {
                presenter.getView().showActiveFailure(activeEntity);
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("HomeActivePresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showActiveError("获取数据失败，请稍后再试~");//请求数据失败
        }
    }
}
