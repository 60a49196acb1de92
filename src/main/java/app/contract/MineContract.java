package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.MineFragmentEntity;

public class MineContract {
    /**
     * 我的
     */
    public interface View2{
        void fetchMine(String token);
    }

    /**
     * The entity is delivered on both success and failure; showMessage takes plain text.
     */
    public interface MineView {
        void showMine(MineFragmentEntity mineFragmentEntity);

        void showMessage(String msg);

        void showMineFailure(MineFragmentEntity mineFragmentEntity);
    }


}
