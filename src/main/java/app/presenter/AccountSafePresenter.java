/*
 * Presenter for the account safety screen that makes no requests; it only inherits attach, detach
 * and getView.
 */
package app.presenter;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterAccountSafeActivity;

import app.contract.PlaceholderContract;
import app.mvp.BasePresenter;

public class AccountSafePresenter extends BasePresenter<CenterAccountSafeActivity> implements PlaceholderContract.Presenter{

}
