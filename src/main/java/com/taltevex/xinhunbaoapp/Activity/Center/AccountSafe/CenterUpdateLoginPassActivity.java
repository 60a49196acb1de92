/*
 * Lets the signed-in user change the login password. initListeners binds the view fields, and
 * showLoading then wires the toolbar and the next button onto them. On next, the two inputs are
 * checked and handed to an UpdateLoginPassPresenter, each passed through MD5.MD5Encode and sent
 * with the user id stored under "userId". The presenter answers through the three callbacks at the
 * end. Only showUpdateSuccess changes the layout, hiding the form and revealing the success panel;
 * the other two just toast the message.
 */
package com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.AccountSafeContract;

import app.mvp.BasePresenter;

import app.presenter.UpdateLoginPassPresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Utils.Encrypt.MD5;

/**
 * Description: 安全设置 -- 修改登录密码 页面
 */

public class CenterUpdateLoginPassActivity extends BaseActivity implements AccountSafeContract.UpdateLoginPassView {

    private ImageView backButton;
    private TextView titleText;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private LinearLayout lastPassLayout;
    private TextView lastPassText;
    private LinearLayout newPassLayout;
    private TextView newPassText;
    private TextView tipText;
    private TextView nextButton;
    private LinearLayout successLayout;
    private TextView successText;

    /**
     * Delegates to initPresenter so the presenter is an UpdateLoginPassPresenter, which the cast
     * in onClick depends on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_update_loginpass);

        // initListeners has to run before showLoading, since showLoading dereferences backButton,
        // titleText and nextButton; in the reverse order those fields are still null and the call
        // throws a NullPointerException.
        initListeners();

        showLoading();
    }

    /**
     * Changing the class returned here makes the cast in onClick fail with a ClassCastException.
     */
    protected UpdateLoginPassPresenter initPresenter() {
        return new UpdateLoginPassPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        //顶部导航栏
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) findViewById(R.id.xhbToolBarTVTitle);
        //页面内容
        rootLayout = (LinearLayout) findViewById(R.id.activity_center_update_loginpass);
        contentLayout = (LinearLayout) findViewById(R.id.mUpdateLoginPassLLContent);
        //原密码
        lastPassLayout = (LinearLayout) findViewById(R.id.mUpdateLoginPassLLLast);
        lastPassText = (TextView) findViewById(R.id.mUpdateLoginPassTVLast);
        //新密码
        newPassLayout = (LinearLayout) findViewById(R.id.mUpdateLoginPassLLNew);
        newPassText = (TextView) findViewById(R.id.mUpdateLoginPassTVNew);
        //提示
        tipText = (TextView) findViewById(R.id.mUpdateLoginPassTVTip);
        //下一步
        nextButton = (TextView) findViewById(R.id.mUpdateLoginPassTVNext);
        //设置成功
        successLayout = (LinearLayout) findViewById(R.id.mUpdateLoginPassLLSuccess);
        successText = (TextView) findViewById(R.id.mUpdateLoginPassTVSuccess);
    }

    /**
     * Looked up by id on each call rather than stored in a field like the other views.
     */
    private EditText getLastPassEdit() {
        return (EditText) findViewById(R.id.mUpdateLoginPassETLast);
    }

    private EditText getNewPassEdit() {
        return (EditText) findViewById(R.id.mUpdateLoginPassETNew);
    }

    /**
     * Despite the name this only sets the toolbar title, shows the back button and registers this
     * activity as click listener for back and next; onCreate calls it once, after the views are
     * bound.
     */
    @Override
    public void showLoading() {
        super.showLoading();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText.setText("修改登陆密码");

        nextButton.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    /**
     * Both checks trim first, so whitespace-only input counts as empty: "   " becomes "", triggers
     * the toast and returns without calling the presenter. The old password is checked before the
     * new one, so with both empty only the first message appears.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            //返回
            case R.id.xhbToolBarIVBack:

                finish();

                break;

            //下一步
            case R.id.mUpdateLoginPassTVNext:

                ToastUtil.showToast(activity, "-------mUpdateLoginPassTVNext------");

                if (TextUtils.isEmpty(getLastPassEdit().getText().toString().trim())) {
                    Toast.makeText(activity, "原密码不能为空~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only emptiness is tested on this page. Once both fields pass, the trimmed texts
                // go through MD5.MD5Encode and are sent with the "userId" preference to the
                // presenter.
                if (TextUtils.isEmpty(getNewPassEdit().getText().toString().trim())) {
                    Toast.makeText(activity, "新密码不能为空~", Toast.LENGTH_SHORT).show();
                    return;
                }

                ((UpdateLoginPassPresenter) presenter).updateLoginPass(SharedPreferencesUtil.getString(activity, "userId"),
                        MD5.MD5Encode(getLastPassEdit().getText().toString().trim()),
                        MD5.MD5Encode(getNewPassEdit().getText().toString().trim()));

                break;

            default:
                break;
        }
    }

    //设置成功
    private void showSuccess() {
        // Reached only from showUpdateSuccess, so an error or failure leaves the form visible for
        // another try.
        contentLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        successText.setText("登录密码设置成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Success callback from the presenter: the page switches to the success panel first, then s is
     * shown as a toast.
     */
    @Override
    public void showUpdateSuccess(String s) {
        showSuccess();
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure only toasts s and keeps the inputs as typed, so the user can correct them and tap
     * next again.
     */
    @Override
    public void showUpdateFailure(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
