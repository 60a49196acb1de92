package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;

public class SortWidgetResultContract {

    public interface Presenter{
        void loadSortGoods(String token, String d, String p);
        /**
         * Same parameter list as loadSortGoods; d and p are both strings.
         */
        void loadWidgetGoods(String token, String d, String p);
    }

    public interface View{
        void showGoods(GoodsEntity model);
        void showMessage(String message);   //状态提示
        void showGoodsFailure(GoodsEntity model);
    }
}
