/*
 * Handles the area lookup started by SplashPresenter.uploadLocation. A result with state 1 is
 * shown on the splash view and then saved to shared preferences under areaId and areaName. Other
 * states go to showAreaDetail, and a request error shows a toast instead of a message.
 */
package app.presenter.splash;

import android.content.Context;

import app.observer.BaseObserver;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Splash.AreaEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

class AreaObserver extends BaseObserver {

    final SplashPresenter presenter;

    AreaObserver(SplashPresenter presenter,Context context) {
        super(context);

        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        handleArea((AreaEntity) data);
    }

    public void handleArea(AreaEntity entity) {
        if (presenter.getView() != null) {
            if (entity.getState()==1){
                presenter.getView().showAreaInfo(entity);

                // These writes sit inside the view check, so with no view attached the city is
                // neither shown nor stored. A failed state leaves any previously stored area
                // values in place.
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(),"areaId",entity.getCity_id());
                SharedPreferencesUtil.setString(BaseApplication.getAppContext(),"areaName",entity.getCity_name());
            }else{
                presenter.getView().showAreaDetail(entity);
            }
        }
    }

    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("SplashPresenter====  "+e.toString());
        if (presenter.getView() != null) {
            presenter.getView().showToast("自动定位失败~");
        }
    }
}
