/*
 * Shop page contract: fetchShop sends the userId, and the view receives the entity through
 * showShopInfo or showInfo, or a message.
 */
package app.contract.shop;

import com.taltevex.xinhunbaoapp.Model.Entity.Shop.ShopFragmentEntity;

public class ShopContract {
    public interface Presenter{
        void fetchShop(String userId);
    }

    public interface ShopView{
        void showShopInfo(ShopFragmentEntity shopFragmentEntity);
        void showMessage(String msg);
        void showInfo(ShopFragmentEntity shopFragmentEntity);
    }
}
