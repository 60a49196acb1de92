package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;

public class SearchResultContract {
    public interface SearchResultContractPresenter{
        /**
         * The keyword k and the page number are both passed as strings.
         */
        void search(String token, String k, String page);
    }

    public interface SearchResultView{
        void showResults(GoodsEntity model);
        void showMessage(String message);
        void showResultsFailure(GoodsEntity model);
    }
}
