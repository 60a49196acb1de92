package app.contract.home;

import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;

public class HomeContract {


    /**
     * Home issues three independent loads, and each has its own show and failure callback.
     */
    public interface View2{

        void loadHome(String token);
        void loadGoods(String token);
        void loadWidgets(String token);
    }
    public interface HomeView{
        void showActive(ActiveEntity activeEntity);
        void showGoods(GoodsEntity goodsEntity);
        void showLoopWidget(LoopWidgetEntity loopWidgetEntity);
        void showMessage(String msg);
        void showActiveFailure(ActiveEntity activeEntity);
        void showGoodsFailure(GoodsEntity goodsEntity);
        void showLoopWidgetFailure(LoopWidgetEntity loopWidgetEntity);
        /**
         * showError and showEmpty take plain messages rather than entities.
         */
        void showError(String msg);
        void showEmpty(String msg);
    }
}
