/*
 * Pairs a presenter that fetches data by userId with the view methods it reports to: two that take
 * the entity, plus one plain message.
 */
package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.MineFragmentEntity;

public class MineContract {
    /**
     * 我的
     */
    public interface Presenter{
        void fetchMine(String userId);
    }

    public interface MineView {
        void showMineInfo(MineFragmentEntity mineFragmentEntity);

        void showMessage(String msg);

        void showInfo(MineFragmentEntity mineFragmentEntity);
    }


}
