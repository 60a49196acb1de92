package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.Login.RegisterAgreeEntity;

public class RegisterAgreeContract {


    /**
     * 注册协议
     */
    public interface Presenter{
        void fetchRegisterAgree(String areaId);

        /**
         * All six values are strings, including the password and the agree flag.
         */
        void register(String username,String email,String password,String phone,String invitePhone,String agree);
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
