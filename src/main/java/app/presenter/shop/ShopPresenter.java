/*
 * Starts the cart-link request for a user, passes the response through ResultTransformer and hands
 * it to a ShopObserver, which reads the view from this presenter only when the result arrives.
 */
package app.presenter.shop;

import app.contract.shop.ShopContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Fragment.Tab.TabShopFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class ShopPresenter extends BasePresenter<TabShopFragment> implements ShopContract.Presenter {

    @Override
    public void fetchShop(String userId) {
        RetrofitClient.getApiService().getCartLink(userId)
                .compose(new ResultTransformer<>())
                .subscribe(new ShopObserver(this, BaseApplication.getAppContext()));
    }
}
