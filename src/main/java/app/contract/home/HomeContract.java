/*
 * Home screen contract with three independent fetches, each keyed by userId. Every fetch has its
 * own show method that takes the entity and a failure method that also takes the entity.
 * showMessage carries general text.
 */
package app.contract.home;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;

public class HomeContract {


    public interface Presenter{

        void fetchLoopWidgets(String userId);
        void fetchActive(String userId);
        void fetchGoods(String userId);
    }
    public interface HomeView{
        void showActive(ActiveEntity activeEntity);
        void showGoods(GoodsEntity goodsEntity);
        void showLoopWidgets(LoopWidgetEntity loopWidgetEntity);
        void showMessage(String msg);
        /**
         * Failure methods receive the whole entity, so the view can still read whatever the
         * response carried.
         */
        void showActiveFailure(ActiveEntity activeEntity);
        void showGoodsFailure(GoodsEntity goodsEntity);
        void showLoopWidgetsFailure(LoopWidgetEntity loopWidgetEntity);
        /**
         * showActiveError and showGoodsError take plain messages rather than entities.
         */
        void showActiveError(String msg);
        void showGoodsError(String msg);
    }
}
