package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterAgreeEntity;

public class RegisterAgreeContract {


    /**
     * 注册协议
     */
    public interface Presenter{
        void fetchRegisterAgree(String token);

        /**
         * All six values are strings, including the type and the confirmation password.
         */
        void register(String type,String phone,String code,String pass,String confirmPass,String invite);
    }

    public interface RegisterAgreeView {
        void onAgreementLoaded(RegisterAgreeEntity registerAgreeEntity);

        void showToast(String msg);

        /**
         * Register results carry only the server's info text, not the entity; onRegisterError
         * handles request errors.
         */
        void onRegisterSuccess(String msg);

        void onRegisterFailure(String msg);

        void onRegisterError(String msg);
    }

}
