/*
 * Generic view lifecycle: attach a view, detach it, and read back the current one.
 */
package app.mvp;

import app.view.ViewClickHandler;

public interface Presenter<V extends ViewClickHandler> {

    public void detachView();

    public void attachView(V view);

    public ViewClickHandler getView();
}
