/*
 * Handles the Mine tab response requested by MinePresenter.fetchMine: state 1 calls showMineInfo,
 * any other state calls showInfo with the same entity, and a request error shows a fixed failure
 * text through showMessage.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.MineFragmentEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class MineCallback extends BaseObserver {
    final MinePresenter presenter;

    MineCallback(MinePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects a MineFragmentEntity; another type throws ClassCastException.
        handleResult((MineFragmentEntity) data);
    }

    public void handleResult(MineFragmentEntity result) {
        // When getView returns null, the result is dropped.
        if (presenter.getView() != null) {
            if (result.getState() == 1) {
                presenter.getView().showMineInfo(result);
            } else {
                presenter.getView().showInfo(result);
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("MinePresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败");//请求数据失败
        }
    }
}
