/*
 * Receives the widget list requested by SortAllWidgetPresenter.loadAllWidget for one category.
 * State 1 passes the entity to showWidgets and any other state to showFailure. A request error
 * runs the base handling, logs the exception and shows a fixed retry message if a view is
 * attached.
 */
package app.presenter.sort;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class SortAllWidgetObserver extends BaseObserver {

    final SortAllWidgetPresenter presenter;

    SortAllWidgetObserver(SortAllWidgetPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handleAllWidgets((AllWidgetEntity) data);
    }

    public void handleAllWidgets(AllWidgetEntity entity) {
        if (presenter.getView() != null) {
            // Only exactly 1 counts as success, so states such as 0, 2 or -1 all take the failure
            // branch.
            if (entity.getState() == 1) {
                presenter.getView().showWidgets(entity);
            } else {
                presenter.getView().showFailure(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("AllWidgetPresent====  " + e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败，请稍后再试~");
        }
    }
}
