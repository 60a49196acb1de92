package app.contract;

public class LoginContract {

    public interface View2{
        void login(String phone,String password);
    }
    /**
     * 登录
     */
    public interface LoginView {
        /**
         * Success receives the token; getPhone and getPassword let the presenter read the input.
         */
        void showLoginSuccess(String token);

        void showLoginFailure(String msg);

        void showError(String token);

        String getPhone();

        String getPassword();
    }
}
