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
    public void loadOrders(String token, String p, String n) {

        // p and n are forwarded unchanged with the token.
        RetrofitClient.getApiService().getOrderList(token,p,n)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderListResponseSubscriber(this, BaseApplication.getAppContext()));


    }

    /**
     * 删除订单
     * @param token
     * @param code
     */
    @Override
    public void deleteOrder(String token, String code) {

        // Each order action has its own subscriber, so its result reaches a different set of view
        // callbacks.
        RetrofitClient.getApiService().deleteOrder(token,code)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderDeleteResponseSubscriber(this, BaseApplication.getAppContext()));

    }

    @Override
    public void cancelOrder(String token, String code) {

        // Results are handled by OrderCancelResponseSubscriber, which reloads the list only when
        // state is 1.
        RetrofitClient.getApiService().cancelOrder(token,code)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderCancelResponseSubscriber(this, BaseApplication.getAppContext()));
    }

    @Override
    public void confirmReceipt(String token, String code) {
        // Confirming receipt calls confirmIntegralOrder, and OrderGetResponseSubscriber handles the
        // result.
        RetrofitClient.getApiService().confirmIntegralOrder(token,code)
                .compose(new ResultTransformer<>())
                .subscribe(new OrderGetResponseSubscriber(this, BaseApplication.getAppContext()));
    }
}
