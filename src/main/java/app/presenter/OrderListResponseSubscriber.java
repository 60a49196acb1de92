/*
 * Feeds a loaded order page to the screen. onNext casts the payload to OrderListEntity, and
 * handleResult calls showOrders on state 1, or showOrdersError with the same entity otherwise.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderListEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class OrderListResponseSubscriber extends BaseObserver{
    final OrderListPresenter
            presenter;

    OrderListResponseSubscriber(OrderListPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        //在这里转换为直接的结果集
        OrderListEntity result = (OrderListEntity) data;
        handleResult(result);
    }

    /**
     * 处理返回的结果集
     * @param result
     */
    public void handleResult(OrderListEntity result){
        // The view check guards both branches, so a page arriving after detachView is dropped.
        if (presenter.getView() != null) {

        if(result.getState() == 1){

                presenter.getView().showOrders(result);
            }else {

                presenter.getView().showOrdersError(result);
            }
        }

    }

    

    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        // Request errors never reach handleResult; after the base handling and logging,
        // showMessage gets a generic load-failed text.
        super.onError(e);
        Logger.i("OrderListPresent===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败");
        }
    }
}
