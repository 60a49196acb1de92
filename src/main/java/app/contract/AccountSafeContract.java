package app.contract;

public class AccountSafeContract {

    /**
     * 账户安全
     */

    public interface Presenter{
        /**
         * UpdateLoginPassPresenter implements this and sends the first argument as the userId.
         */
        void updateLoginPass(String userId,String oldPass,String newPass);

    }

    public interface UpdateLoginPassView {
        void showUpdateSuccess(String msg);

        void showUpdateFailure(String msg);

        void showError(String msg);
    }
}
