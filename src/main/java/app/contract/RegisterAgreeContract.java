package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterAgreeEntity;

public class RegisterAgreeContract {


    /**
     * 注册协议
     */
    public interface View2{
        void fetchRegisterAgree(String token);

        /**
         * All six values are strings, including the type and the confirmation password.
         */
        void register(String type,String phone,String code,String pass,String confirmPass,String invite);
    }

    public interface RegisterAgreeView {
        void showRegisterAgree(RegisterAgreeEntity registerAgreeEntity);

        void showMessage(String msg);

        /**
         * Register results carry only the server's info text, not the entity; showError handles
         * request errors.
         */
        void showRegisterSuccess(String msg);

        void showRegisterFailure(String msg);

        void showError(String msg);
    }

}
