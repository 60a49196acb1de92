/*
 * Hooks a fragment fills in: its layout id, view, listener and data setup, and callbacks for
 * showing, hiding, loading and clicks.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps BaseFragment runs through while its view is built, shown and loaded.
 */
public interface FragmentCallback {

    int getLayoutId();

    void initView(View view);

    void initListeners();

    void initData();

    void onViewReady(View view, Bundle savedInstanceState);

    void onShow();

    void onHide();

    void onLoadStart();

    void onLoadEnd();

    void handleClick(View view);
}
