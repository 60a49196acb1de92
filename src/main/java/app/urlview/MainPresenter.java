/*
 * Binds MainActivity to the base presenter and implements ExtraPlaceholderContract.Presenter
 * without adding members.
 */
package app.urlview;

import com.taltevex.xinhunbaoapp.Main.MainActivity;

import app.mvp.BasePresenter;
import app.contract.extra.ExtraPlaceholderContract;

public class MainPresenter extends BasePresenter<MainActivity> implements ExtraPlaceholderContract.Presenter {

}
