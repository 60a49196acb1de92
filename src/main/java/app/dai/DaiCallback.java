/*
 * Receives the result of the request started by DaiPresenter.fetchDai and passes it to the
 * presenter's view: state 1 goes to showLoanInfo, any other state goes to showInfo, and a request
 * error becomes a fixed retry message.
 */
package app.dai;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Dai.DaiFragmentEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class DaiCallback extends BaseObserver {
    final DaiPresenter presenter;

    DaiCallback(DaiPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast assumes the stream emits a DaiFragmentEntity; any other type throws
        // ClassCastException here.
        handleResult((DaiFragmentEntity) data);
    }

    public void handleResult(DaiFragmentEntity result) {
        // When getView returns null, the result is dropped and nothing is shown.
        if (presenter.getView() != null) {
            if (result.getState() == 1) {
                presenter.getView().showLoanInfo(result);
            } else {
                presenter.getView().showInfo(result);
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // The base handling runs first; the view then gets a fixed text, not the exception
        // details.
        super.onError(e);
        Logger.i("DaiPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败,请稍候再试~");//请求数据失败
        }
    }
}
