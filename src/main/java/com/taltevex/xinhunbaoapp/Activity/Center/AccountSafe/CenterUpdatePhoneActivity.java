/*
 * Binds or changes the user's phone number in two steps. After the views are bound and the toolbar
 * and next button wired, a tap on next checks that the trimmed input is exactly 11 characters and
 * opens a DialogCheck showing that number. Closing the dialog finishes the page through
 * PhoneCloseListener. Confirming it goes through PhoneConfirmListener, which reads the field again
 * and sends it with the stored user id to the UpdatePhonePresenter. The presenter reports back
 * through showPhoneUpdated, which swaps the form for the success panel, or through the failure and
 * error callbacks, which only toast.
 */
package com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.UpdatePhoneContract;

import app.mvp.BasePresenter;

import app.presenter.UpdatePhonePresenter;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogCheck;

/**
 * Description: 安全设置 -- 绑定 / 更换 手机号 页面
 */

public class CenterUpdatePhoneActivity extends BaseActivity implements UpdatePhoneContract.UpdatePhoneView {

    private ImageView backButton;
    private TextView titleText;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private TextView tipText;
    private RelativeLayout areaLayout;
    private TextView areaLabel;
    private TextView areaText;
    private ImageView areaMoreIcon;
    private LinearLayout newPhoneLayout;
    private TextView newPhoneText;
    private TextView nextButton;
    private LinearLayout successLayout;
    private TextView successText;

    /**
     * Returns the UpdatePhonePresenter that PhoneConfirmListener casts the inherited presenter
     * field to.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_update_phone);
        // Must run before showLoading, which uses backButton, titleText and nextButton.
        initListeners();
        showLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        titleText.setText("绑定手机号");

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

    @Override
    public void initListeners() {
        super.initListeners();

        //顶部导航栏
        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) findViewById(R.id.xhbToolBarTVTitle);
        //页面内容
        rootLayout = (LinearLayout) findViewById(R.id.activity_center_update_phone);
        contentLayout = (LinearLayout) findViewById(R.id.mUpdatePhoneLLContent);
        //顶部提示
        tipText = (TextView) findViewById(R.id.mUpdatePhoneTVTip);
        //国籍 / 地区
        areaLayout = (RelativeLayout) findViewById(R.id.mUpdatePhoneRLArea);
        areaLabel = (TextView) findViewById(R.id.mUpdatePhoneTVArea1);
        areaText = (TextView) findViewById(R.id.mUpdatePhoneTVArea);
        areaMoreIcon = (ImageView) findViewById(R.id.mUpdatePhoneAreaIVMore);
        //新手机号
        newPhoneLayout = (LinearLayout) findViewById(R.id.mUpdatePhoneLLNew);
        newPhoneText = (TextView) findViewById(R.id.mUpdatePhoneTVNew);
        //下一步
        nextButton = (TextView) findViewById(R.id.mUpdatePhoneTVNext);
        //设置成功
        successLayout = (LinearLayout) findViewById(R.id.mUpdatePhoneLLSuccess);
        successText = (TextView) findViewById(R.id.mUpdatePhoneTVSuccess);

    }

    /**
     * Package-private so PhoneConfirmListener can read the number when the dialog is confirmed;
     * looked up by id on every call.
     */
    final EditText getNewPhoneEdit() {
        return (EditText) findViewById(R.id.mUpdatePhoneETNew);
    }

    /**
     * Back finishes the page directly. Next validates the number and only opens the dialog;
     * nothing is sent from here.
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
            case R.id.mUpdatePhoneTVNext:

                ToastUtil.showToast(activity, "-------mUpdatePhoneTVNext------");

                if (TextUtils.isEmpty(getNewPhoneEdit().getText().toString().trim())) {
                    Toast.makeText(activity, "手机号不能为空~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is measured after trimming: " 13800000000 " becomes 11 characters and
                // passes, while "138 0000 0000" keeps its inner spaces, has 13 characters and is
                // rejected. Only the length is tested before the dialog opens.
                if (getNewPhoneEdit().getText().toString().trim().length() != 11) {
                    Toast.makeText(activity, "手机号不正确~", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The presenter is not called here; the update is sent only when the dialog's
                // positive button fires.
                showConfirmDialog();

                break;

            default:
                break;
        }
    }

    //显示二次确认绑定或换绑弹窗
    private void showConfirmDialog() {
        // The dialog gets the trimmed number as it is at this moment, and PhoneConfirmListener
        // re-reads the field on confirm, so both reads match while the field is left unchanged.
        DialogCheck.Builder builder = new DialogCheck.Builder(CenterUpdatePhoneActivity.this, getNewPhoneEdit().getText().toString().trim());
        builder.setCloseButton(new PhoneCloseListener(this));
        builder.setPositiveButton(new PhoneConfirmListener(this));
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

    protected UpdatePhonePresenter initPresenter() {
        return new UpdatePhonePresenter();
    }


    /**
     * The success panel replaces the form, and successText keeps whatever the layout gives it; s
     * appears only in the toast.
     */
    @Override
    public void showPhoneUpdated(String s) {
        contentLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure only toasts s, so the number stays in the field for another attempt.
     */
    @Override
    public void showPhoneUpdateFailure(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }
}
