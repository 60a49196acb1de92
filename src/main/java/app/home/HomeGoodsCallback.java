/*
 * Handles the hot-goods result requested by HomePresenter.fetchGoods: state 1 shows the goods, any
 * other state calls showGoodsFailure with the same entity, and a request error shows a fixed retry
 * text through showGoodsError.
 */
package app.home;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class HomeGoodsCallback extends BaseObserver {
    final HomePresenter presenter;

    HomeGoodsCallback(HomePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects a GoodsEntity from the stream; another type throws ClassCastException.
        handleResult((GoodsEntity) data);
    }

    public void handleResult(GoodsEntity goodsEntity) {
        // When getView returns null, the result is dropped without any UI call.
        if (presenter.getView() != null) {
            if (goodsEntity.getState() == 1) {
                presenter.getView().showGoods(goodsEntity);
            } else {
                presenter.getView().showGoodsFailure(goodsEntity);
            }
        }

    }

    @Override
    protected void onError(ApiException e) {
        // Base handling runs before the log line and the view message.
        super.onError(e);
        Logger.i("HomeGoodsPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showGoodsError("获取数据失败，请稍后再试~");//请求数据失败
        }
    }
}
