package app.contract;

public class LoginContract {

    public interface Presenter{
        void login(String userName,String password);
    }
    /**
     * 登录
     */
    public interface LoginView {
        /**
         * Success receives the server's info text; getUserName and getPassword read the input.
         */
        void onLoginSuccess(String msg);

        void showLoginError(String msg);

        void showHint(String hint);

        String getUserName();

        String getPassword();
    }
}
