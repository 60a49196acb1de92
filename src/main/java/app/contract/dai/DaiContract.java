/*
 * Loan page contract: fetchDai sends the userId, and the view takes the entity through two
 * methods, or a plain message.
 */
package app.contract.dai;

import com.taltevex.xinhunbaoapp.Model.Entity.Dai.DaiFragmentEntity;

public class DaiContract {
    public interface Presenter{
        void fetchDai(String userId);
    }
    public interface DaiView {
        void showLoanInfo(DaiFragmentEntity daiFragmentEntity);

        void showMessage(String msg);

        void showInfo(DaiFragmentEntity daiFragmentEntity);
    }

}
