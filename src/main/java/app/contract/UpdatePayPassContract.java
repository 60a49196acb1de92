/*
 * Pay password contract: the presenter sends four strings, and the view receives plain text for
 * success, failure or error, never the response entity.
 */
package app.contract;

public class UpdatePayPassContract {


    /**
     * 修改支付密码
     */

    public interface Presenter{

        /**
         * UpdatePayPassPresenter forwards all four values in order.
         */
        void updatePayPass(String userId,String oldPass,
                          String newPass,
                          String phone);


    }

    /**
     * Each method takes one string, so any detail the view shows must already be in that text.
     */
    public interface UpdatePayPassView {
        void showUpdateSuccess(String msg);

        void showUpdateFailure(String msg);

        void showError(String msg);
    }


}
