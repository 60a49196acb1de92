/*
 * Bare screen whose only own code hands BaseActivity a DoUrlPresenter from createPresenter; it
 * sets no layout or views itself.
 */
package com.taltevex.xinhunbaoapp.Activity.Common;

import app.mvp.BasePresenter;
import app.urlview.DoUrlPresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;

/**
 * The screen that DoUrlPresenter is tied to; it holds only that presenter.
 */
public class DoUrlActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return new DoUrlPresenter();
    }
}
