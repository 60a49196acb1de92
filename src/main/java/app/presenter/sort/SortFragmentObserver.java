/*
 * Delivers the category list from SortFragmentPresenter.loadSortData to the sort tab. State 1
 * shows the list through showCateList and other states go to showFailure. A request error is
 * logged and shows a fixed message that is shorter than the one the other observers use.
 */
package app.presenter.sort;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class SortFragmentObserver extends BaseObserver {

    final SortFragmentPresenter presenter;

    SortFragmentObserver(SortFragmentPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handleSortFragment((SortFragmentEntity) data);
    }

    public void handleSortFragment(SortFragmentEntity entity) {
        // The view is looked up when the result arrives rather than when the observer is built, so
        // a result that arrives with no view attached is dropped.
        if (presenter.getView() != null) {
            if (entity.getState()==1){
                presenter.getView().showCateList(entity);
            }else{
                presenter.getView().showFailure(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("SortFragmentPresent====  "+e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败");
        }
    }
}
