/*
 * Sets a payment password behind an identity dialog. onCreate binds the views, showLoading wires
 * the toolbar and next button, and hideLoading opens a DialogCheck built with the phone number
 * stored under "tel". Closing that dialog finishes the page; confirming it only dismisses it and
 * toasts. On next, the two inputs must match and be 6 to 24 characters after trimming. The user
 * id, both values passed through MD5.MD5Encode and the stored phone then go to an
 * UpdatePayPassPresenter, whose success callback swaps the form for the success panel while
 * failure and error only toast.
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

import app.contract.UpdatePayPassContract;

import app.mvp.BasePresenter;

import app.presenter.UpdatePayPassPresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Utils.Encrypt.MD5;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogCheck;

/**
 * Description: 安全设置 -- 设置 / 修改支付密码 页面
 */

public class CenterUpdatePayPassActivity extends BaseActivity implements UpdatePayPassContract.UpdatePayPassView {

    private ImageView backButton;
    private TextView titleText;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView topTipText;
    private LinearLayout lastPassLayout;
    private TextView lastPassText;
    private LinearLayout newPassLayout;
    private TextView newPassText;
    private TextView tipText;
    private TextView nextButton;
    private LinearLayout successLayout;
    private TextView successText;

    /**
     * Returns the UpdatePayPassPresenter from initPresenter; the cast in onClick relies on that
     * type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_update_pay_pass);

        // Must precede showLoading and hideLoading, which read the view fields assigned here.
        initListeners();

        // Calling hideLoading straight after showLoading makes the identity dialog appear as soon
        // as the page is built, since hideLoading is what opens it.
        showLoading();
        hideLoading();
    }

    protected UpdatePayPassPresenter initPresenter() {
        return new UpdatePayPassPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        //顶部导航栏
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) findViewById(R.id.xhbToolBarTVTitle);
        //页面内容
        rootLayout = (LinearLayout) findViewById(R.id.activity_center_update_pay_pass);
        contentLayout = (LinearLayout) findViewById(R.id.mUpdatePayPassLLContent);
        //顶部提示
        topTipText = (TextView) findViewById(R.id.mUpdatePayPassTVTopTip);
        //支付密码
        lastPassLayout = (LinearLayout) findViewById(R.id.mUpdatePayPassLLLast);
        lastPassText = (TextView) findViewById(R.id.mUpdatePayPassTVLast);
        //确认支付密码
        newPassLayout = (LinearLayout) findViewById(R.id.mUpdatePayPassLLNew);
        newPassText = (TextView) findViewById(R.id.mUpdatePayPassTVNew);
        //提示
        tipText = (TextView) findViewById(R.id.mUpdatePayPassTVTip);
        //下一步
        nextButton = (TextView) findViewById(R.id.mUpdatePayPassTVNext);
        //设置成功
        successLayout = (LinearLayout) findViewById(R.id.mUpdatePayPassLLSuccess);
        successText = (TextView) findViewById(R.id.mUpdatePayPassTVSuccess);
    }

    private EditText getLastPassEdit() {
        return (EditText) findViewById(R.id.mUpdatePayPassETLast);
    }

    private EditText getNewPassEdit() {
        return (EditText) findViewById(R.id.mUpdatePayPassETNew);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText.setText("设置支付密码");

        nextButton.setOnClickListener(this);
    }

    /**
     * Each call builds and shows a new identity dialog, so any later call to hideLoading shows
     * another one.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        showIdentityDialog();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    /**
     * Checks run in order, and each failure toasts and returns: empty first field, first field
     * length outside 6 to 24 inclusive, empty second field, mismatch. Example: "12345" fails the
     * length check with 5 characters. "123456" with confirmation "123457" passes the first three
     * checks and stops at the mismatch. Because the second value must equal the first, it inherits
     * the length range without a check of its own.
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
            case R.id.mUpdatePayPassTVNext:

                ToastUtil.showToast(activity, "-------mUpdatePayPassTVNext------");

                if (TextUtils.isEmpty(getLastPassEdit().getText().toString().trim())) {
                    Toast.makeText(activity, "支付密码不能为空~", Toast.LENGTH_SHORT).show();
                    return;
                }
                    if (getLastPassEdit().getText().toString().trim().length() < 6 ||
                            getLastPassEdit().getText().toString().trim().length() > 24) {
                        Toast.makeText(activity, "支付密码需要设置6~24位~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                if (TextUtils.isEmpty(getNewPassEdit().getText().toString().trim())) {
                    Toast.makeText(activity, "确认支付密码不能为空~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The comparison uses trimmed text, so " 123456" and "123456 " count as equal and
                // both produce the same encoded value.
                if (!getLastPassEdit().getText().toString().trim().equals(getNewPassEdit().getText().toString().trim())) {
                    Toast.makeText(activity, "两次输入支付密码需要相同~", Toast.LENGTH_SHORT).show();
                    return;
                }

                ((UpdatePayPassPresenter) presenter).updatePayPass(SharedPreferencesUtil.getString(activity, "userId"),
                        MD5.MD5Encode(getLastPassEdit().getText().toString().trim()),
                        MD5.MD5Encode(getNewPassEdit().getText().toString().trim()),
                        SharedPreferencesUtil.getString(activity, "tel")
                );
                // The call above sends that one encoded value twice, as the second and third
                // arguments, together with the "tel" preference; nothing changes on screen until
                // the presenter calls back.
                break;

            default:
                break;
        }
    }

    //设置成功
    private void showSuccess() {
        // Reached only through showUpdateSuccess; the success message is set in code here.
        contentLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        successText.setText("支付密码设置成功");
    }

    //弹出身份验证弹窗
    private void showIdentityDialog() {
        // The phone shown in the dialog is read through the application context. Both listeners
        // keep this activity, so the close button can finish it and the verify button can use its
        // context.
        DialogCheck.Builder builder = new DialogCheck.Builder(CenterUpdatePayPassActivity.this,
                SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "tel"));
        builder.setCloseButton(new PayPassCloseListener(CenterUpdatePayPassActivity.this));
        builder.setPositiveButton(new PayPassVerifyListener(CenterUpdatePayPassActivity.this));
        builder.create().show();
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
     * Success callback: the success panel replaces the form before s is toasted.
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
     * Failure only toasts s and leaves the form and its inputs in place.
     */
    @Override
    public void showUpdateFailure(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
