/*
 * Maps the account response onto the screen. The payload is cast to MyAccountEntity, and state 1
 * calls showAccountInfo while any other state calls showAccountFailure with the same entity.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.MyAccountEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class MyAccountResponseSubscriber extends BaseObserver{
    final MyAccountPresenter
            presenter;

    MyAccountResponseSubscriber(MyAccountPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        //在这里转换为直接的结果集
        MyAccountEntity result = (MyAccountEntity) data;
        handleResult(result);
    }

    /**
     * 处理返回的结果集
     * @param result
     */
    public void handleResult(MyAccountEntity result){
        if (presenter.getView() != null) {
            // For example, state 1 shows the account and state 0 shows the failure view; nothing
            // happens if the view is gone.
            if(result.getState() == 1){

                presenter.getView().showAccountInfo(result);
            }else {

                presenter.getView().showAccountFailure(result);
            }
        }

    }



    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        // Request errors never reach handleResult; after the base handling and a log line, the
        // view gets a generic load-failed message.
        super.onError(e);
        Logger.i("MyAccountPresent===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败");
        }
    }
}
