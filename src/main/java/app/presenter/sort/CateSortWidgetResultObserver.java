/*
 * Handles goods results from the category path, SortWidgetResultPresenter.loadSortGoods. A
 * GoodsEntity with state 1 goes to showGoods and any other state to showGoodsFailure. A request
 * error is logged and shows a fixed retry message. The home-path observer does the same apart from
 * its log tag.
 */
package app.presenter.sort;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class CateSortWidgetResultObserver extends BaseObserver {

    final SortWidgetResultPresenter presenter;

    CateSortWidgetResultObserver(SortWidgetResultPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handleCateSortGoods((GoodsEntity) data);
    }

    public void handleCateSortGoods(GoodsEntity entity) {
        // When getView returns null there is no screen to update, so the result is dropped without
        // effect.
        if (presenter.getView() != null) {
            if (entity.getState() == 1) {
                presenter.getView().showGoods(entity);
            } else {
                presenter.getView().showGoodsFailure(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("CateSortWidgetResultPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败，请稍后再试~");
        }
    }
}
