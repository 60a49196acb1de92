package app.contract;

import com.taltevex.xinhunbaoapp.Model.Entity.Center.AboutEntity;

public class AboutContract {

    public interface ErrorCallback{

        /**
         * AboutPresenter implements this, and its fetchAbout starts the about request for the user.
         */
        void fetchAbout(String userId);
    }


    /**
     * 关于页面
     */
    public interface AboutView {
        void showAbout(AboutEntity aboutEntity);

        void showMessage(String msg);

        void showAboutFailed(AboutEntity aboutEntity);
    }

}
