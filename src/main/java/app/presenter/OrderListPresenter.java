/*
 * Serves the order list screen: it loads a page of orders and runs delete, cancel and
 * confirm-receipt actions on single orders. Each method sends one API call through
 * ResultTransformer and subscribes a separate subscriber class, which maps the result to that
 * action's view methods. All four subscribers hold this presenter and read the view through
 * getView, so results arriving after detachView are dropped.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterOrderListActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

import app.contract.OrderListContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

public class OrderListPresenter extends BasePresenter<CenterOrderListActivity> implements
        OrderListContract.Presenter{

    @Override
    public void loadOrders(String userId, String orderStatus, String page) {

        // orderStatus and page are forwarded unchanged with the userId.
        RetrofitClient.getApiService().getOrderList(userId,orderStatus,page)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderListResponseSubscriber(this, BaseApplication.getAppContext()));


    }

    /**
     * 删除订单
     * @param userId
     * @param orderId
     */
    @Override
    public void deleteOrder(String userId, String orderId) {

        // Delete results go to OrderDeleteResponseSubscriber: the server's info text on success or
        // failure, and a fixed message on request errors.
        RetrofitClient.getApiService().deleteOrder(userId,orderId)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderDeleteResponseSubscriber(this, BaseApplication.getAppContext()));

    }

    @Override
    public void cancelOrder(String userId, String orderId) {

        // Cancel results reach showCancelSuccess or showCancelFailure; request errors also use
        // showCancelFailure.
        RetrofitClient.getApiService().cancelOrder(userId,orderId)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderCancelResponseSubscriber(this, BaseApplication.getAppContext()));
    }

    @Override
    public void confirmReceipt(String userId, String orderId) {
        // Confirming receipt calls confirmIntegralOrder, and OrderGetResponseSubscriber handles the
        // result.
        RetrofitClient.getApiService().confirmIntegralOrder(userId,orderId)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderGetResponseSubscriber(this, BaseApplication.getAppContext()));
    }
}
