/*
 * Handles the confirm-receipt result for one order; OrderListPresenter.confirmReceipt subscribes
 * it. onNext casts the payload to OrderStateEntity, and handleResult forwards the server's info
 * text according to the state.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.Order.OrderStateEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class OrderGetResponseSubscriber extends BaseObserver{
    final OrderListPresenter
            presenter;

    OrderGetResponseSubscriber(OrderListPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        //在这里转换为直接的结果集
        OrderStateEntity result = (OrderStateEntity) data;
        handleResult(result);
    }

    /**
     * 处理返回的结果集
     * @param result
     */
    public void handleResult(OrderStateEntity result){
        if (presenter.getView() != null) {

        // State 1 shows the info text and reloads the list; any other state only shows the failure.
        if(result.getState() == 1){

                // State 1 passes only the info text to showReceiptSuccess; the entity itself is
                // not handed to the view.
                presenter.getView().showReceiptSuccess(result.getInfo());
            }else {

                // Any state but 1, such as 0, sends the info text to showReceiptFailure.
                presenter.getView().showReceiptFailure(result.getInfo());
            }
        }

    }



    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        // Request errors take a third path, showReceiptError with a fixed message, after the base
        // handling and a log line.
        super.onError(e);
        Logger.i("OrderGetPresent===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().showReceiptError("确认收货失败,请稍候再试~");
        }
    }
}
