/*
 * Keeps the attached view only behind a weak reference. getView returns null before attachView,
 * after detachView, or once the view has been garbage-collected.
 */
package app.mvp;

import java.lang.ref.WeakReference;

import app.view.ViewClickHandler;

public abstract class BasePresenter<V extends ViewClickHandler> implements Presenter {
    protected V view;

    private WeakReference viewRef;

    public BasePresenter() {

    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void attachView(ViewClickHandler viewHandler) {
        viewRef = new WeakReference<ViewClickHandler>(viewHandler);
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails only where the caller uses it.
     */
    @Override
    public V getView() {
        // 解绑后返回 null,避免回调在界面销毁后崩溃
        return viewRef == null ? null : (V) viewRef.get();
    }
}
