/*
 * Receives the shop data produced by ShopPresenter.fetchShop and routes it to the presenter's
 * current view. A state of 1 shows the shop info, any other state goes to the fallback display,
 * and request errors show a fixed retry message.
 */
package app.presenter.shop;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Shop.ShopFragmentEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

class ShopObserver extends BaseObserver {

    final ShopPresenter presenter;

    ShopObserver(ShopPresenter presenter,Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        // The cast assumes the stream carries ShopFragmentEntity, and any other payload type
        // throws ClassCastException here before the view is touched.
        handleShopFragment((ShopFragmentEntity) data);
    }

    public void handleShopFragment(ShopFragmentEntity entity) {
        if (presenter.getView() != null) {
            if (entity.getState()==1){
                presenter.getView().showShopInfo(entity);
            }else{
                presenter.getView().showInfo(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("ShopPresent====  "+e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败,请稍候再试~");
        }
    }
}
