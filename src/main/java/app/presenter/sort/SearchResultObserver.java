/*
 * Receives the goods found by SearchResultPresenter.searchGoods. A result with state 1 is shown
 * through showGoods, and any other state goes to showGoodsMessage rather than the showGoodsFailure
 * the sort observers use. A request error goes to the base observer first, is logged, and then
 * shows a fixed retry message.
 */
package app.presenter.sort;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class SearchResultObserver extends BaseObserver {

    final SearchResultPresenter presenter;

    SearchResultObserver(SearchResultPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handleSearchGoods((GoodsEntity) data);
    }

    public void handleSearchGoods(GoodsEntity entity) {
        // Each view call is guarded, so a result that arrives while getView returns null does
        // nothing.
        if (presenter.getView() != null) {
            if (entity.getState() == 1) {
                presenter.getView().showGoods(entity);
            } else {
                presenter.getView().showGoodsMessage(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("SearchResultPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败，请稍后再试~");
        }
    }
}
