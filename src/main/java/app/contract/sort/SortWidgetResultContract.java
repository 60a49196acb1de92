package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;

public class SortWidgetResultContract {

    public interface SortWidgetResultContractPresenter{
        void fetchSortWidgetResult(String token, String d, String p);
        /**
         * Same parameter list as fetchSortWidgetResult; d and p are both strings.
         */
        void loadMoreSortWidgetResult(String token, String d, String p);
    }

    public interface SortWidgetResultView{
        void showResults(GoodsEntity model);
        void showMessage(String message);   //状态提示
        void showResultsFailure(GoodsEntity model);
    }
}
