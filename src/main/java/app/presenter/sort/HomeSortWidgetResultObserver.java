/*
 * Handles goods results from the home path, SortWidgetResultPresenter.loadWidgetGoods, with the
 * same branching as the category observer. State 1 shows the goods, and any other state, such as
 * 0, reaches showGoodsFailure. A request error is logged under a home tag and then shows a fixed
 * retry message.
 */
package app.presenter.sort;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class HomeSortWidgetResultObserver extends BaseObserver {

    final SortWidgetResultPresenter presenter;

    HomeSortWidgetResultObserver(SortWidgetResultPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast expects GoodsEntity, and a different payload type throws ClassCastException
        // before any view call.
        handleHomeSortGoods((GoodsEntity) data);
    }

    public void handleHomeSortGoods(GoodsEntity entity) {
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
        Logger.i("HomeSortWidgetResultPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败，请稍后再试~");
        }
    }
}
