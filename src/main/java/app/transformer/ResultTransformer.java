/*
 * Used with compose on a call emitting BaseHttpResponse: it passes on only the data, and a refused
 * envelope becomes an error whose server code BaseObserver keeps.
 */
package app.transformer;

import com.taltevex.xinhunbaoapp.Model.Entity.Base.BaseHttpResponse;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiErrorCode;
import com.taltevex.xinhunbaoapp.Net.Exception.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Unwraps the entity from the reply envelope. The request runs on an io thread and the entity is
 * delivered on the main thread; an envelope whose code is not CODE_ONE becomes an ApiException.
 */
public class ResultTransformer<T> implements Observable.Transformer<BaseHttpResponse<T>, T> {

    @Override
    public Observable<T> call(Observable<BaseHttpResponse<T>> upstream) {
        // subscribeOn covers the request and this map, so the check runs on an io thread;
        // observeOn comes last, so data and errors both arrive on the main thread.
        return upstream.map(new Func1<BaseHttpResponse<T>, T>() {
            @Override
            public T call(BaseHttpResponse<T> response) {
                if (response.getCode() != ApiErrorCode.CODE_ONE) {
                    // Thrown inside map, so RxJava catches it and delivers it to the subscriber as
                    // onError.
                    throw new ApiException(new IllegalStateException(response.getMsg()), response.getCode());
                }
                return response.getData();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
