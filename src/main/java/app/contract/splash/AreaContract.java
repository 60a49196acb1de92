package app.contract.splash;

import com.taltevex.xinhunbaoapp.Model.Entity.Splash.AreaEntity;

public class AreaContract {
    public interface SplashContractPresenter{
        void fetchArea(String token, String type);
        /**
         * A second lookup with its own type argument; its results share AreaView's callbacks.
         */
        void fetchCity(String token, String parmenttype);
    }

    public interface AreaView{
        void showArea(AreaEntity areaEntity); // 展示获取到的所有地区数据
        void showMessage(String message);
        void showAreaFailure(AreaEntity areaEntity);  // 获取数据失败
        void showWarning(String msg);   //状态提示
        void showError(String msg);   //异常提示
        void showEmpty(String msg);   //空状态提示
    }
}
