/*
 * Binds CommonURLActivity to the base presenter, adding no behaviour.
 */
package app.urlview;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;

import app.mvp.BasePresenter;

public class CommonUrlPresenter extends BasePresenter<CommonURLActivity> {

}
