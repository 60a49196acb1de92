/*
 * Presents a three-page swipeable image guide, then leaves it for the main screen. onCreate
 * applies settings defaults and binds the skip text and enter button. It then calls hideLoading,
 * which here also hands the device id, IMSI, brand plus model and user version to the
 * GuidePresenter. After the click listeners are attached, the banner is filled with three guide
 * images. Tapping either skip or enter starts MainActivity and finishes this activity, so going
 * back does not return to the guide.
 */
package com.taltevex.xinhunbaoapp.Activity.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.contract.splash.GuideContract;
import app.mvp.BasePresenter;
import app.presenter.splash.GuidePresenter;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Main.SettingsInitializer;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.DeviceUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements GuideContract.MessageView
{
        private TextView skipView;
        private Button enterButton;
        private BGABanner foregroundBanner,backgroundBanner;

        @Override
        protected BasePresenter createPresenter()
        {
                // Delegates to initPresenter, whose GuidePresenter is what hideLoading later casts
                // the inherited presenter field to; returning any other type would make that cast
                // fail.
                return initPresenter();
        }

        protected GuidePresenter initPresenter()
        {
                return new GuidePresenter();
        }

        @Override
        public int getLayoutId()
        {
                return R.layout.activity_guide;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                SettingsInitializer.initDefaults(getApplicationContext());
                setContentView(getLayoutId());
                // Views must be bound before bindListeners and initBanner, which dereference
                // skipView, enterButton and foregroundBanner without null checks.
                bindViews();
                // Called here for its side effect: the override below sends device details through
                // the presenter once per creation.
                hideLoading();

                bindListeners();
                initBanner();
        }

        private void bindViews()
        {
                skipView = findViewById(R.id.guide_tv_skip);
                enterButton = findViewById(R.id.guide_btn_enter);
                foregroundBanner = findViewById(R.id.guide_banner_foreground);
        }

        @Override
        public void showLoading()
        {
                super.showLoading();
        }

        @Override
        public void hideLoading()
        {
                // After the base behaviour, the device fields are read from DeviceUtil and sent in
                // one upload call. Brand and model are concatenated with no separator, so a brand
                // "A" and model "B1" arrive as "AB1".
                super.hideLoading();
                ((GuidePresenter) presenter).uploadDeviceInfo(DeviceUtil.getInstance(activity).getDeviceId(),
                                                DeviceUtil.getInstance(activity).getIMSI(),
                                                DeviceUtil.getInstance(activity).getBrand()
                                                        + DeviceUtil.getInstance(activity).getModel(),
                                                DeviceUtil.getInstance(activity).getUserVersion());
        }

        private void bindListeners()
        {
                skipView.setOnClickListener(this);
                enterButton.setOnClickListener(this);
                // Gives both view ids to the banner so the library can show or hide the enter
                // button and the skip text depending on the current page.
                foregroundBanner.setEnterSkipViewId(R.id.guide_btn_enter, R.id.guide_tv_skip);
        }

        private void initBanner()
        {
                // Turns off the overscroll edge effect when swiping past the first or last guide
                // page.
                foregroundBanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
                List<View> views = new ArrayList<>();
                // Order of adding sets page order: xhb_guide1 is shown first and xhb_guide3 last.
                views.add(BGABannerUtil.getItemImageView(this, R.drawable.xhb_guide1));
                views.add(BGABannerUtil.getItemImageView(this, R.drawable.xhb_guide2));
                views.add(BGABannerUtil.getItemImageView(this, R.drawable.xhb_guide3));
                foregroundBanner.setData(views);
        }

        @Override
        public void onClick(View v)
        {
                // Both controls share this listener and lead to the same exit, so the id check
                // only keeps other views from triggering navigation.
                if (v.getId() == R.id.guide_btn_enter || v.getId() == R.id.guide_tv_skip)
                {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                }
        }

        @Override
        protected void onResume()
        {
                super.onResume();
        }

        @Override
        public void showMessage(String message)
        {
                ToastUtil.showToast(activity, message);
        }

        @Override
        public void showWarning(String warning)
        {
                ToastUtil.showToast(activity, warning);
        }

        @Override
        public void showHint(String hint)
        {
                ToastUtil.showToast(activity, hint);
        }
}
