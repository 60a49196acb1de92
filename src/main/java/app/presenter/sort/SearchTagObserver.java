/*
 * Turns the hot-tag response from SearchPresenter.loadSearchTags into a screen update. State 1
 * shows the tags, and any other state calls showFailure with the same entity. A request error is
 * logged and answered with a fixed retry message.
 */
package app.presenter.sort;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SearchTagEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class SearchTagObserver extends BaseObserver {

    final SearchPresenter presenter;

    SearchTagObserver(SearchPresenter presenter,Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // Casting to SearchTagEntity ties this observer to the payload type of getHotSearchTags,
        // and any other type throws ClassCastException.
        handleSearchTags((SearchTagEntity) data);
    }

    public void handleSearchTags(SearchTagEntity entity) {
        if (presenter.getView() != null) {
            if (entity.getState()==1){
                presenter.getView().showTags(entity);
            }else{
                presenter.getView().showFailure(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("SearchTagPresent====  "+e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败，请稍后再试~");
        }
    }
}
