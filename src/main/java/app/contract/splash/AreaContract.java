/*
 * Splash area contract: the presenter logs in with a username and password, and uploadLocation
 * sends lng and lat as strings. The view gets area entities through two methods, or text through
 * one of four message methods.
 */
package app.contract.splash;

import com.taltevex.xinhunbaoapp.Model.Entity.Splash.AreaEntity;

public class AreaContract {
    public interface Presenter{
        void login(String username, String password);
        void uploadLocation(String lng, String lat);
    }

    public interface AreaView{
        void showAreaInfo(AreaEntity areaEntity); // 展示获取到的所有地区数据
        void showMessage(String message);
        void showAreaDetail(AreaEntity areaEntity);  // 获取数据失败
        void showWarning(String msg);   //状态提示
        void showHint(String msg);   //异常提示
        void showToast(String msg);   //定位失败提示
    }
}
