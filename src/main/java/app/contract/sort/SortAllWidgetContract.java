package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;

public class SortAllWidgetContract {
    public interface Presenter{

        /**
         * shop_type is passed as a string alongside the token.
         */
        void loadAllWidget(String token, String shop_type);
    }

    public interface View{
        void showWidgets(AllWidgetEntity model);
        void showMessage(String message);
        void showFailure(AllWidgetEntity model);
    }
}
