/*
 * Account screen contract: MyAccountPresenter's fetchMyAccount requests by userId, and its
 * subscriber calls showAccountInfo on state 1, showAccountFailure on any other state, and
 * showMessage on request errors.
 */
package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.MyAccountEntity;

public class MyAccountContract {



    /**
     * 我的账户
     */
    public interface Presenter{
        void fetchMyAccount(String userId);
    }

    public interface MyAccountView {
        void showAccountInfo(MyAccountEntity myAccountEntity);

        void showMessage(String msg);

        void showAccountFailure(MyAccountEntity myAccountEntity);
    }


}
