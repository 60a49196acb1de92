package app.contract.sort;

import com.taltevex.xinhunbaoapp.Model.Entity.Sort.SortFragmentEntity;

public class SortFragmentContract {
    /**
     * Request side; results come back through SortFragmentView's success and failure callbacks.
     */
    public interface SortFragmentContractPresenter {
        void fetchSortFragment(String token);
    }

    public interface SortFragmentView {
        void showSortFragment(SortFragmentEntity model);

        void showMessage(String message);

        void showSortFragmentFailure(SortFragmentEntity model);
    }

}
