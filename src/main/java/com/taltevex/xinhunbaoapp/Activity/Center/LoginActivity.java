/*
 * Logs a user in from a name field and a password field. The back, login and register buttons all
 * go through onClick. Login checks that both fields are non-empty after trimming, then passes the
 * name and the MD5 digest of the password to LoginPresenter. The presenter answers with
 * onLoginSuccess, showLoginError or showHint. On success the name and the password digest are
 * written to shared preferences and MainActivity is started.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.LoginContract;
import app.mvp.BasePresenter;
import app.presenter.LoginPresenter;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.Encrypt.MD5;

public class LoginActivity extends BaseActivity
        implements LoginContract.LoginView {

    private ImageView backButton;
    private TextView titleView;

    private LinearLayout loginLayout;

    private ImageView logoView;
    private TextView loginButton;
    private TextView registerButton;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        initListeners();
        // Here showLoading only sets up the toolbar and click listeners, so it must follow
        // initListeners, which finds the buttons it uses.
        showLoading();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleView = (TextView) findViewById(R.id.xhbToolBarTVTitle);

        loginLayout = (LinearLayout) findViewById(R.id.activity_login);
        logoView = (ImageView) findViewById(R.id.loginLogo);
        loginButton = (TextView) findViewById(R.id.loginButtun);
        registerButton = (TextView) findViewById(R.id.loginToRegisterButtun);
    }

    /**
     * Looks the field up again on each call instead of caching it; getUserName, getPassword and
     * onClick all go through these helpers.
     */
    private EditText getNameField() {
        return (EditText) findViewById(R.id.loginName);
    }

    private EditText getPasswordField() {
        return (EditText) findViewById(R.id.loginPassword);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView.setText("登录");

        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.loginButtun:
                Logger.i("-----456123-md5- " + MD5.MD5Encode(""));

                Logger.i("-----getUserName----  " + getUserName());
                // Both checks trim first, so a password of only spaces counts as empty. The name
                // is checked before the password, so only one toast appears: with name "  " and an
                // empty password, only the name message shows.
                if (TextUtils.isEmpty(getUserName()) || TextUtils.isEmpty(getPasswordField().getText().toString().trim())) {

                    if (TextUtils.isEmpty(getUserName())) {
                        Toast.makeText(activity, "用户名不能为空~", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(getPasswordField().getText().toString().trim())) {
                        Toast.makeText(activity, "密码不能为空~", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((LoginPresenter) presenter).login(getUserName(), getPassword());
                }
                break;
            case R.id.loginToRegisterButtun:
                // Opens the register screen through the BaseActivity helper; this screen stays on
                // the back stack.
                startActivityForResultOf(this, RegisterActivity.class);
                break;
            case R.id.xhbToolBarIVBack:
                finish();
                break;
            default:
                break;
        }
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

    @Override
    public String getUserName() {
        // Leading and trailing spaces are dropped, so " bob " is sent as "bob".
        return getNameField().getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Hashes the trimmed text, so " abc " and "abc" produce the same digest; the plain
        // password is never passed to the presenter.
        return MD5.MD5Encode(getPasswordField().getText().toString().trim());
    }

    @Override
    public void onLoginSuccess(String success) {
        Toast.makeText(activity, success, Toast.LENGTH_SHORT).show();

        // Re-reads the fields at success time, so the stored values reflect what the fields hold
        // now, not necessarily what was submitted.
        SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "username", getNameField().getText().toString().trim());
        SharedPreferencesUtil.setString(BaseApplication.getAppContext(), "password", MD5.MD5Encode(getPasswordField().getText().toString().trim()));
        startActivityForResultOf(this, MainActivity.class);
    }

    @Override
    public void showLoginError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHint(String hint) {
        Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
    }
}
