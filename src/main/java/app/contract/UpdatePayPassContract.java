package app.contract;

public class UpdatePayPassContract {


    /**
     * 修改支付密码
     */

    public interface Presenter{

        /**
         * UpdatePayPassPresenter sends id as the token and forwards all four values in order.
         */
        void updatePayPass(String id,String oldPass,
                          String newPass,
                          String confirmPass);


    }

    public interface UpdatePayPassView {
        void showUpdateSuccess(String msg);

        void showUpdateFailure(String msg);

        void showError(String msg);
    }


}
