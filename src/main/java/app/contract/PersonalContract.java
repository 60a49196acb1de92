package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.PersionalEntity;

public class PersonalContract {

    /**
     * 个人信息
     */
    public interface View2{
        void fetchPersonal(String token);

    }

    /**
     * The entity is delivered on both success and failure; showMessage takes plain text.
     */
    public interface PersonalView {
        void showPersonal(PersionalEntity persionalEntity);

        void showMessage(String msg);

        void showPersonalFailure(PersionalEntity persionalEntity);
    }

}
