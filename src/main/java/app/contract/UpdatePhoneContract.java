/*
 * Phone update contract: updatePhone sends the userId and mobile, and the view gets string results
 * for success, failure or error.
 */
package app.contract;

public class UpdatePhoneContract {
    /**
     * 修改手机号码
     */


    public interface Presenter{
        void updatePhone(String userId,String mobile);
    }

    public interface UpdatePhoneView {
        void showPhoneUpdated(String msg);

        void showPhoneUpdateFailure(String msg);

        void showError(String msg);
    }
}
