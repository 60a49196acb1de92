/*
 * Base for RxJava 1 subscribers of a request: completion does nothing, and the untyped onError
 * only normalizes the error before handing it to the typed one.
 */
package app.observer;

import android.content.Context;

import com.taltevex.xinhunbaoapp.Net.Exception.ApiErrorCode;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.LogUtils;

import rx.Subscriber;

/**
 * Subscriber of one request. Every failure reaches onError(ApiException): a transport or parse
 * failure is wrapped with CODE_1000, an envelope refused by ResultTransformer keeps its own code.
 */
public abstract class BaseObserver<T> extends Subscriber<T> {

    public BaseObserver(Context context) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e, ApiErrorCode.CODE_1000));
    }

    protected void onError(ApiException e) {
        // Logs only; a subclass that must update its screen overrides this typed method, not
        // onError(Throwable).
        LogUtils.i("request failed, code " + e.code + ": " + e.getCause());
    }
}
