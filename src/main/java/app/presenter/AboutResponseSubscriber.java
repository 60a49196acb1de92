/*
 * Turns the about response into view calls. onNext casts the payload to AboutEntity, and
 * handleResult picks showAbout for state 1 or showAboutFailed for any other state. Request errors
 * go to onError, which logs and shows a fixed message. Every view call first checks getView, so a
 * detached screen gets nothing.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AboutEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class AboutResponseSubscriber extends BaseObserver {

    final AboutPresenter presenter;

    AboutResponseSubscriber(AboutPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        //在这个地方转会真实的对象
        AboutEntity result = (AboutEntity) data;
        handleResult(result);
    }

    /**
     * 处理返回的结果集
     * 影响V层操作的是result.getState()对应的状态信息
     * @param result
     */
    public void handleResult(AboutEntity result){
        if (presenter.getView() != null) {
            // Only exactly 1 counts as success; for example, state 0 or 2 both reach
            // showAboutFailed.
            if(result.getState() == 1){
                presenter.getView().showAbout(result);
            }else {
                presenter.getView().showAboutFailed(result);
            }

    }

    }

    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        super.onError(e);
        Logger.i("AboutPresent===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().showMessage("获取数据失败");
        }
    }
}
