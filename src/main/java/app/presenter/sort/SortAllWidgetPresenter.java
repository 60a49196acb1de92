package app.presenter.sort;

import app.contract.sort.SortAllWidgetContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.transformer.ResultTransformer;

import com.taltevex.xinhunbaoapp.Activity.Sort.SortAllWidgetActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;

public class SortAllWidgetPresenter extends BasePresenter<SortAllWidgetActivity> implements SortAllWidgetContract.Presenter {
    @Override
    public void loadAllWidget(String userId, String cateId) {
        // cateId is passed straight to the request as the second argument, so the order
        // userId then cateId must match getAllWidgets.
        RetrofitClient.getApiService().getAllWidgets(userId, cateId)
                .compose(new ResultTransformer<>())
                .subscribe(new SortAllWidgetObserver(this, BaseApplication.getAppContext()));
    }
}
