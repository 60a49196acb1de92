/*
 * Binds DoUrlActivity to the base presenter, adding no behaviour.
 */
package app.urlview;

import com.taltevex.xinhunbaoapp.Activity.Common.DoUrlActivity;

import app.mvp.BasePresenter;

public class DoUrlPresenter extends BasePresenter<DoUrlActivity> {

}
