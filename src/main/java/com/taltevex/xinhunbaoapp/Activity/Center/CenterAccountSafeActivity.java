/*
 * Presents the account-security menu: the cached username plus rows to change the login password,
 * phone number and pay password, and one for a lost pay password. onCreate binds every view in
 * initListeners, and showLoading then sets the back arrow, the title and the row click listeners.
 * restoreState fills in the username from shared preferences. onClick closes the screen on the
 * back arrow and otherwise opens the matching update screen through the base helper
 * startActivityForResultOf.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.contract.PlaceholderContract;
import app.mvp.BasePresenter;
import app.presenter.AccountSafePresenter;
import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdateLoginPassActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdatePayPassActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdatePhoneActivity;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

/**
 * Implements the account-safe view contract so the presenter created in createPresenter has a view
 * to report to.
 */
public class CenterAccountSafeActivity extends BaseActivity implements PlaceholderContract.AccountSafeView {

    /**
     * Toolbar views, then one layout, label, value text and arrow icon for each settings row, all
     * bound in initListeners.
     */
    private ImageView backIcon;
    private TextView titleText;
    private LinearLayout accountSafeLayout;
    private RelativeLayout nameLayout;
    private TextView nameLabel;
    private TextView nameText;
    private ImageView nameMoreIcon;
    private RelativeLayout loginPassLayout;
    private TextView loginPassLabel;
    private TextView loginPassText;
    private ImageView loginPassMoreIcon;
    private RelativeLayout phoneLayout;
    private TextView phoneLabel;
    private TextView phoneText;
    private ImageView phoneMoreIcon;
    private RelativeLayout payPassLayout;
    private TextView payPassLabel;
    private TextView payPassText;
    private ImageView payPassMoreIcon;
    private RelativeLayout lostPayPassLayout;
    private TextView lostPayPassLabel;
    private TextView lostPayPassText;
    private ImageView lostPayPassMoreIcon;

    /**
     * Supplies a fresh AccountSafePresenter built by initPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_account_safe);

        // initListeners must run before showLoading and restoreState, because both dereference the
        // views it binds; reversing the order would throw a NullPointerException.
        initListeners();
        showLoading();

        restoreState(savedInstanceState);
    }

    protected AccountSafePresenter initPresenter() {
        return new AccountSafePresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The toolbar ids are the same ones the other Center screens use, so the shared toolbar
        // layout is reused here.
        backIcon = (ImageView) this.findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) this.findViewById(R.id.xhbToolBarTVTitle);
        accountSafeLayout = (LinearLayout) this.findViewById(R.id.activity_center_account_safe);
        nameLayout = (RelativeLayout) this.findViewById(R.id.mAccountSafeLLName);
        nameLabel = (TextView) this.findViewById(R.id.mAccountSafeTVName1);
        nameText = (TextView) this.findViewById(R.id.mAccountSafeTVName);
        nameMoreIcon = (ImageView) this.findViewById(R.id.mAccountSafeIVNameMore);

        // Each row is bound as layout, label (the id ending in 1), value text and arrow icon, in
        // the same pattern as the name row above.
        loginPassLayout = (RelativeLayout) this.findViewById(R.id.mAccountSafeLLUpdateLoginPass);
        loginPassLabel = (TextView) this.findViewById(R.id.mAccountSafeTVUpdateLoginPass1);
        loginPassText = (TextView) this.findViewById(R.id.mAccountSafeTVUpdateLoginPass);
        loginPassMoreIcon = (ImageView) this.findViewById(R.id.mAccountSafeIVUpdateLoginPassMore);
        phoneLayout = (RelativeLayout) this.findViewById(R.id.mAccountSafeLLUpdatePhone);
        phoneLabel = (TextView) this.findViewById(R.id.mAccountSafeTVUpdatePhone1);
        phoneText = (TextView) this.findViewById(R.id.mAccountSafeTVUpdatePhone);
        phoneMoreIcon = (ImageView) this.findViewById(R.id.mAccountSafeIVUpdatePhoneMore);
        payPassLayout = (RelativeLayout) this.findViewById(R.id.mAccountSafeLLUpdatePayPass);
        payPassLabel = (TextView) this.findViewById(R.id.mAccountSafeTVUpdatePayPass1);
        payPassText = (TextView) this.findViewById(R.id.mAccountSafeTVUpdatePayPass);
        payPassMoreIcon = (ImageView) this.findViewById(R.id.mAccountSafeIVUpdatePayPassMore);
        lostPayPassLayout = (RelativeLayout) this.findViewById(R.id.mAccountSafeLLLostPayPass);
        lostPayPassLabel = (TextView) this.findViewById(R.id.mAccountSafeTVLostPayPass1);
        lostPayPassText = (TextView) this.findViewById(R.id.mAccountSafeTVLostPayPass);
        lostPayPassMoreIcon = (ImageView) this.findViewById(R.id.mAccountSafeIVLostPayPassMore);

    }

    @Override
    public void showLoading() {
        super.showLoading();



        // Makes the back arrow visible and routes its taps, and those of the rows below, to
        // onClick.
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);

        titleText.setText("账户安全");


        // Registers this activity as the click listener for the four rows that open update
        // screens.
        loginPassLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        payPassLayout.setOnClickListener(this);
        lostPayPassLayout.setOnClickListener(this);


    }

    @Override
    public void hideLoading() {
        super.hideLoading();

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Shows the username stored in shared preferences under "username"; the value is read once
        // here.
        nameText.setText(SharedPreferencesUtil.getString(activity,"username"));


    }

    /**
     * Each handled id shows a debug toast; the four update rows also launch their screen through
     * startActivityForResultOf. Ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                finish();
                break;
            case R.id.mAccountSafeLLName:
                ToastUtil.showToast(activity, "-------mAccountSafeLLName------");
                break;
            case R.id.mAccountSafeLLUpdateLoginPass:
                ToastUtil.showToast(activity, "-------mAccountSafeLLUpdateLoginPass------");
                startActivityForResultOf(activity, CenterUpdateLoginPassActivity.class);
                break;
            case R.id.mAccountSafeLLUpdatePhone:
                ToastUtil.showToast(activity, "-------mAccountSafeLLUpdatePhonePass------");
                startActivityForResultOf(activity, CenterUpdatePhoneActivity.class);
                break;
            case R.id.mAccountSafeLLUpdatePayPass:
                ToastUtil.showToast(activity, "-------mAccountSafeLLUpdatePayPass------");
                startActivityForResultOf(activity, CenterUpdatePayPassActivity.class);
                break;
            // The lost-pay-password row opens the same CenterUpdatePayPassActivity as the
            // change-pay-password row, and no extra data is passed to tell the two apart.
            case R.id.mAccountSafeLLLostPayPass:
                ToastUtil.showToast(activity, "-------mAccountSafeLLLostPayPass------");
                startActivityForResultOf(activity, CenterUpdatePayPassActivity.class);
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

}
