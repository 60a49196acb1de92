/*
 * Shows the signed-in user's profile: avatar, user name, real name, sex and birthday. onCreate
 * finds the views in initListeners, sets up the toolbar in showLoading, and then restoreState asks
 * PersionalPresenter for the profile using the userId kept in shared preferences. The presenter
 * answers through showProfile, which fills the rows, or through showProfileError and showMessage,
 * which only show a toast. The rows are found but get no click handlers here, and only the back
 * button responds to taps.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.contract.PersonalContract;
import app.mvp.BasePresenter;
import app.presenter.PersionalPresenter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.PersionalEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

public class CenterPersionalActivity extends BaseActivity implements PersonalContract.PersonalView {

    private ImageView backButton;
    private TextView titleView;
    /**
     * Row containers, labels and arrow icons are looked up but not used further in this class;
     * only the value views and the avatar receive data.
     */
    private RelativeLayout avatarRow, nameRow, realNameRow, sexRow, birthRow;
    private TextView avatarLabel, nameLabel, realNameLabel, sexLabel,birthLabel;
    private SimpleDraweeView avatarImage;
    private TextView nameValue, realNameValue, sexValue, birthValue;
    private ImageView avatarMore, nameMore, realNameMore, sexMore, birthMore;

    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_center_persional);

        initListeners();
        // Must run after initListeners because it uses backButton and titleView; restoreState
        // comes last so the views exist before any reply arrives.
        showLoading();

        restoreState(savedInstanceState);
    }

    protected PersionalPresenter initPresenter() {
        return new PersionalPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backButton = (ImageView) findViewById(R.id.xhbToolBarIVBack);
        titleView = (TextView) findViewById(R.id.xhbToolBarTVTitle);

        avatarRow = (RelativeLayout) findViewById(R.id.mPersionalLLImage);
        avatarLabel = (TextView) findViewById(R.id.mPersionalTVImage1);
        avatarImage = (SimpleDraweeView) findViewById(R.id.mPersionalIVImage);
        avatarMore = (ImageView) findViewById(R.id.mPersionalIVImageMore);
        nameRow = (RelativeLayout) findViewById(R.id.mPersionalLLName);
        nameLabel = (TextView) findViewById(R.id.mPersionalTVName1);
        nameValue = (TextView) findViewById(R.id.mPersionalTVName);
        nameMore = (ImageView) findViewById(R.id.mPersionalIVNameMore);
        realNameRow = (RelativeLayout) findViewById(R.id.mPersionalLLRealName);
        realNameLabel = (TextView) findViewById(R.id.mPersionalTVRealName1);
        realNameValue = (TextView) findViewById(R.id.mPersionalTVRealName);
        realNameMore = (ImageView) findViewById(R.id.mPersionalIVRealNameMore);
        sexRow = (RelativeLayout) findViewById(R.id.mPersionalLLSex);
        sexLabel = (TextView) findViewById(R.id.mPersionalTVSex1);
        sexValue = (TextView) findViewById(R.id.mPersionalTVSex);
        sexMore = (ImageView) findViewById(R.id.mPersionalIVSexMore);
        birthRow = (RelativeLayout) findViewById(R.id.mPersionalLLBirth);
        birthLabel = (TextView) findViewById(R.id.mPersionalTVBirth1);
        birthValue = (TextView) findViewById(R.id.mPersionalTVBirth);
        birthMore = (ImageView) findViewById(R.id.mPersionalIVBirthMore);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleView.setText("个人资料");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Starts the profile request here rather than in hideLoading, so one fetch happens on each
     * creation of the activity.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        ((PersionalPresenter) presenter).fetchPersional(SharedPreferencesUtil.getString(activity, "userId"));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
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
    public void showProfile(PersionalEntity person) {
        // The avatar is loaded only when small_pic is non-empty; otherwise the image view keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(person.getSmall_pic())) {
            avatarImage.setImageURI(Uri.parse(person.getSmall_pic()));
        }

        nameValue.setText(person.getUsername());
        realNameValue.setText(person.getName());

        // Sex code "0" and "1" select the two display texts, and any other code leaves the field
        // as it was; getSex() must not be null or equals throws.
        if (person.getSex().equals("0")) {
            sexValue.setText("男");
        } else if (person.getSex().equals("1")) {
            sexValue.setText("女");
        }

        // The birthday string is shown exactly as the presenter delivers it, with no reformatting.
        birthValue.setText(person.getBirthday());
    }

    @Override
    public void showProfileError(PersionalEntity error) {
        Toast.makeText(activity, error.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
