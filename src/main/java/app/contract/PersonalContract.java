/*
 * Personal info contract: fetchPersional sends the userId, and the view gets the entity on
 * success, the entity on failure, or a message.
 */
package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.PersionalEntity;

public class PersonalContract {

    /**
     * 个人信息
     */
    public interface Presenter{
        void fetchPersional(String userId);

    }

    public interface PersonalView {
        void showProfile(PersionalEntity persionalEntity);

        void showMessage(String msg);

        void showProfileError(PersionalEntity persionalEntity);
    }

}
