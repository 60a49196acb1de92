/*
 * Bare screen whose only own code hands BaseActivity a CommonOtherUrlPresenter from
 * createPresenter; it sets no layout or views itself.
 */
package com.taltevex.xinhunbaoapp.Activity.Common;

import app.mvp.BasePresenter;
import app.urlview.CommonOtherUrlPresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;

/**
 * The screen that CommonOtherUrlPresenter is tied to; it holds only that presenter.
 */
public class CommonOtherURLActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return new CommonOtherUrlPresenter();
    }
}
