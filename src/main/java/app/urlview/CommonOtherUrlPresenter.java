/*
 * Binds CommonOtherURLActivity to the base presenter, adding no behaviour.
 */
package app.urlview;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonOtherURLActivity;

import app.mvp.BasePresenter;

public class CommonOtherUrlPresenter extends BasePresenter<CommonOtherURLActivity> {

}
