/*
 * Delivers the advice submission result. onNext casts the payload to AdviceEntity, and
 * handleResult calls showAdviceSuccess when the state is 1 and showAdviceFailure otherwise,
 * passing the whole entity either way.
 */
package app.presenter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AdviceEntity;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import app.observer.BaseObserver;

class AdviceResponseSubscriber extends BaseObserver{
    final AdvicePresenter
            presenter;

    AdviceResponseSubscriber(AdvicePresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object data) {
        //在这里转换为直接的结果集
        AdviceEntity result = (AdviceEntity) data;
        handleResult(result);
    }

    /**
     * 处理返回的结果集
     * @param result
     */
    public void handleResult(AdviceEntity result){
        // A null view means the screen was detached or collected, and the result is dropped.
        if (presenter.getView() != null) {
            if(result.getState() == 1){

                presenter.getView().showAdviceSuccess(result);
            }else {

                presenter.getView().showAdviceFailure(result);
            }
        }

    }



    //打印异常信息并通知界面
    @Override
    protected void onError(ApiException e) {
        // The base class handles the error first; then it is logged and the view gets a fixed
        // retry message.
        super.onError(e);
        Logger.i("AdvicePresent===="+"  "+e.toString()  );
        if (presenter.getView() != null) {
            presenter.getView().showMessage("意见反馈失败，请稍候再试~");
        }
    }
}
