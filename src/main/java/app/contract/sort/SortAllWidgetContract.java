package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;

public class SortAllWidgetContract {
    public interface SortAllWidgetContractPresenter{

        /**
         * shop_type is passed as a string alongside the token.
         */
        void fetchAllWidgets(String token, String shop_type);
    }

    public interface SortAllWidgetView{
        void showAllWidgets(AllWidgetEntity model);
        void showMessage(String message);
        void showAllWidgetsFailure(AllWidgetEntity model);
    }
}
