package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;

public class SearchResultContract {
    public interface Presenter{
        /**
         * The keyword and the page number are both passed as strings.
         */
        void searchGoods(String userId, String keyword, String page);
    }

    public interface SearchResultView{
        void showGoods(GoodsEntity model);
        void showMessage(String message);
        void showGoodsMessage(GoodsEntity model);
    }
}
