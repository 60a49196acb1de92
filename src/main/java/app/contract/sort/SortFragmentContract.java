/*
 * Sort page contract: loadSortData sends the userId, and the view gets showCateList, a message, or
 * the entity on failure.
 */
package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;

public class SortFragmentContract {
    public interface Presenter {
        void loadSortData(String userId);
    }

    public interface SortFragmentView {
        void showCateList(SortFragmentEntity model);

        void showMessage(String message);

        void showFailure(SortFragmentEntity model);
    }

}
