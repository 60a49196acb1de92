package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.AllWidgetEntity;

public class SortAllWidgetContract {
    public interface Presenter{

        /**
         * cateId is passed as a string alongside the userId.
         */
        void loadAllWidget(String userId, String cateId);
    }

    public interface View{
        void showWidgets(AllWidgetEntity model);
        void showMessage(String message);
        void showFailure(AllWidgetEntity model);
    }
}
