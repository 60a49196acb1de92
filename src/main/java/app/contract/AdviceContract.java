package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.AdviceEntity;

public class AdviceContract {


    /**
     * 意见反馈
     */
    public interface AdviceView {
        void showAdviceSuccess(AdviceEntity adviceEntity);

        void showMessage(String msg);

        void showAdviceFailure(AdviceEntity adviceEntity);
    }

    public interface AdvicePresenterApi{
        /**
         * AdvicePresenter forwards both arguments to addAdvice in this same order.
         */
        void submitAdvice(String userId,String advice);
    }

}
