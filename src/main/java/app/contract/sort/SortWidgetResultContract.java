package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;

public class SortWidgetResultContract {

    public interface Presenter{
        void loadSortGoods(String userId, String cateId, String page);
        /**
         * Same parameter list as loadSortGoods; cateId and page are both strings.
         */
        void loadWidgetGoods(String userId, String cateId, String page);
    }

    public interface View{
        void showGoods(GoodsEntity model);
        void showMessage(String message);   //状态提示
        void showGoodsFailure(GoodsEntity model);
    }
}
