/*
 * Handles the banner result requested by HomePresenter.fetchLoopWidgets: state 1 shows the loop
 * widgets, any other state calls showLoopWidgetsFailure. Unlike the other two home callbacks, a
 * request error goes to the view's general showMessage, not a banner-specific method.
 */
package app.home;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class HomeLoopCallback extends BaseObserver {
    final HomePresenter presenter;

    HomeLoopCallback(HomePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects a LoopWidgetEntity from the stream; another type throws
        // ClassCastException.
        handleResult((LoopWidgetEntity) data);
    }

    public void handleResult(LoopWidgetEntity loopWidgetEntity) {
        // When getView returns null, the result is dropped without any UI call.
        if (presenter.getView() != null) {
            if (loopWidgetEntity.getState() == 1) {
                presenter.getView().showLoopWidgets(loopWidgetEntity);//显示banner图成功
            } else {
                presenter.getView().showLoopWidgetsFailure(loopWidgetEntity);//显示banner图失败
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("HomeLoopPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败，请稍后再试~");//请求数据失败
        }
    }
}
