/*
 * Shows the user's red bean balance on the my-account screen. onCreate binds the toolbar and
 * balance views and shows the back arrow and title. restoreState then asks MyAccountPresenter for
 * the account of the user id stored in shared preferences. showAccountInfo writes the entity's
 * money value into the balance text, while showAccountFailure and showMessage show toasts.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.MyAccountContract;
import app.mvp.BasePresenter;
import app.presenter.MyAccountPresenter;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.MyAccountEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

public class CenterMyAccountActivity extends BaseActivity implements MyAccountContract.MyAccountView {

    private ImageView backIcon;
    private TextView titleText;
    private LinearLayout rootLayout;
    private RelativeLayout redBeanLayout;
    private TextView titleLabel;
    private TextView redBeanText;

    /**
     * Returns a MyAccountPresenter, the type that restoreState casts presenter to.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_my_account);

        initListeners();
        showLoading();

        // Must come after initListeners, since the fetched balance is written into redBeanText,
        // which is bound there.
        restoreState(savedInstanceState);
    }

    protected MyAccountPresenter initPresenter() {
        return new MyAccountPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backIcon = (ImageView) this.findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) this.findViewById(R.id.xhbToolBarTVTitle);


        rootLayout = (LinearLayout) this.findViewById(R.id.activity_center_my_account);
        redBeanLayout = (RelativeLayout) this.findViewById(R.id.mMyAccountRLRedBean);
        titleLabel = (TextView) this.findViewById(R.id.mMyAccountTVTitle);
        redBeanText = (TextView) this.findViewById(R.id.mMyAccountTVRedBean);


    }

    @Override
    public void showLoading() {
        super.showLoading();




        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);

        titleText.setText("我的账户");

    }

    @Override
    public void hideLoading() {
        super.hideLoading();



    }

    /**
     * Uses the "userId" string from shared preferences as the key passed to fetchMyAccount.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);


        ((MyAccountPresenter) presenter).fetchMyAccount(SharedPreferencesUtil.getString(activity,"userId"));
    }

    /**
     * The back arrow closes the screen; other ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                finish();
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
    public void showAccountInfo(MyAccountEntity entity) {
        // Replaces the balance text with the entity's money value.
        redBeanText.setText(entity.getMoney());
    }

    @Override
    public void showAccountFailure(MyAccountEntity entity) {
        // Toasts the info text of the failed entity.
        Toast.makeText(activity,entity.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String s) {
        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show();
    }
}
