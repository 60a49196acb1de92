/*
 * Runs the launch screen: it optionally logs in with stored credentials, obtains permissions,
 * takes one location fix and then routes to the guide or the main screen after a three-second
 * countdown. onCreate creates the location client before showLoading, because showLoading requests
 * permissions and, when they are already held, starts locating on that client at once.
 * SplashLocationListener receives the fix, starts the countdown and uploads coordinates through
 * the SplashPresenter, which is why several fields and methods are package-private. Denied
 * permissions can lead to system settings under request code 113, and onActivityResult re-checks
 * them on return; onDestroy releases the client.
 */
package com.taltevex.xinhunbaoapp.Activity.Splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import app.contract.splash.AreaContract;
import app.mvp.BasePresenter;
import app.presenter.splash.SplashPresenter;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Splash.AreaEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements AreaContract.AreaView,
                                                                EasyPermissions.PermissionCallbacks
{

        /**
         * Set to this activity in onCreate; used for toasts and permission checks here and by the
         * listener.
         */
        Context context;
        private SplashCountDownTimer countDownTimer;
        private AMapLocationClient locationClient = null;
        /**
         * Built during field initialisation; startLocating applies this instance, replacing the
         * separately built option set in initLocation, and releaseLocation clears it.
         */
        private AMapLocationClientOption locationOption = buildLocationOption();
        AMapLocationListener locationListener = new SplashLocationListener(this);
        /**
         * Written only by the listener after a successful fix; both stay 0.0 until then.
         */
        double longitude, latitude;


        @Override
        protected BasePresenter createPresenter()
        {
                return initPresenter();
        }

        protected SplashPresenter initPresenter()
        {
                return new SplashPresenter();
        }

        @Override
        public int getLayoutId()
        {
                return R.layout.activity_splash;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(getLayoutId());
                context = this;
                // Independent of location: a login request is issued whether or not permissions
                // are later granted.
                autoLogin();
                // Must precede showLoading, since the permission path may call startLocating,
                // which uses locationClient without a null check.
                initLocation();
                showLoading();
        }

        private void autoLogin()
        {
                // Only when the stored isLogin mark is true are the saved username and password
                // passed to the presenter's login.
                if (SharedPreferencesUtil.getMark(BaseApplication.getAppContext(), "isLogin"))
                        ((SplashPresenter) presenter).login(SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "username"),
                                                        SharedPreferencesUtil.getString(BaseApplication.getAppContext(), "password"));
        }

        @Override
        public void showLoading()
        {
                super.showLoading();
                // Showing the loading state also starts the permission flow that leads to locating
                // and, through the listener, to navigation.
                requestLocationPermissions();
        }

        final void startCountDown()
        {
                // 3000 ms in total with 1000 ms ticks: onTick fires about once a second (it does
                // nothing) and onFinish runs after roughly three seconds.
                countDownTimer = new SplashCountDownTimer(3000, 1000);
                countDownTimer.start();
        }

        @Override
        public void hideLoading()
        {
                super.hideLoading();
        }

        @Override
        public void restoreState(Bundle savedInstanceState)
        {
                super.restoreState(savedInstanceState);
        }

        @Override
        protected void onResume()
        {
                super.onResume();
        }

        @Override
        protected void onDestroy()
        {
                super.onDestroy();
                // releaseLocation does nothing if the client is already null.
                releaseLocation();
        }

        @Override
        public void onClick(View v)
        {

        }

        /**
         * The annotation makes EasyPermissions invoke this method again once request 112 is fully
         * granted, and that second run takes the granted branch and starts locating.
         */
        @AfterPermissionGranted(112)
        private void requestLocationPermissions()
        {
                ToastUtil.showToast(context, "TODO: Location things-- 0 --");
                // hasPermissions is true only when every one of these three permissions is
                // granted; a single missing one leads to a new request for all three.
                String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (EasyPermissions.hasPermissions(context, perms))
                {
                        ToastUtil.showToast(context, "TODO: Location things-- 1 - 1 -");
                        startLocating();
                }
                else
                {
                        ToastUtil.showToast(context, "TODO: Location things-- 1 - 0 -");
                        // Request code 112 matches the annotation above; the outcome comes back
                        // through onRequestPermissionsResult.
                        EasyPermissions.requestPermissions(context, getString(R.string.rationale_location), 112, perms);
                }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
        {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Forwards the system result to EasyPermissions, which calls onPermissionsGranted
                // or onPermissionsDenied on this activity and re-runs the annotated method on full
                // grant.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> list)
        {
                ToastUtil.showToast(context, "已获取高德权限~");
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> list)
        {
                try
                {
                        // A settings dialog with request code 113 appears only when at least one
                        // denied permission is permanently denied. Otherwise nothing further
                        // happens here, and no countdown starts, because only a location callback
                        // starts it.
                        if (EasyPermissions.somePermissionPermanentlyDenied(context, list))
                                new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                                        .setTitle(getString(R.string.rationale_ask_again_title))
                                        .setPositiveButton(getString(R.string.setting))
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .setRequestCode(113)
                                        .build()
                                        .show();
                } catch (Exception e)
                {
                        e.printStackTrace();
                        // Any exception while building or showing the dialog falls back to a short
                        // rationale toast.
                        Toast.makeText(context, getString(R.string.rationale_point), Toast.LENGTH_SHORT).show();
                }
        }

        @Override
        protected void onActivityResult(final int requestCode, int resultCode, Intent data)
        {
                super.onActivityResult(requestCode, resultCode, data);

                // 113 is the request code given to the settings dialog, so this branch runs when
                // the user comes back from system settings.
                if (requestCode == 113)
                {
                        boolean location = EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION);
                        boolean phone = EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
                        boolean write = EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Only with all three granted is the request repeated, which now passes
                        // the check and starts locating; otherwise the rationale toast is shown.
                        if (location && phone && write)
                                requestLocationPermissions();
                        else
                                Toast.makeText(context, getString(R.string.rationale_point), Toast.LENGTH_SHORT).show();
                }
        }

        private boolean isFirstRun()
        {
                // True unless the stored isFirstRun mark reads true, so a device where the mark
                // was never set is sent to the guide.
                return !SharedPreferencesUtil.getMark(this, "isFirstRun");
        }

        class SplashCountDownTimer extends CountDownTimer
        {

                public SplashCountDownTimer(long millisInFuture, long countDownInterval)
                {
                        super(millisInFuture, countDownInterval);
                }

                @Override
                public void onTick(long l)
                {

                }

                @Override
                public void onFinish()
                {
                        // Decided when the timer ends: a first run opens GuideActivity for a
                        // result, any other run opens MainActivity.
                        if (SplashActivity.this.isFirstRun())
                                startActivityForResultOf(SplashActivity.this, GuideActivity.class);
                        else
                                startActivityOf(SplashActivity.this, MainActivity.class);
                }
        }

        private void initLocation()
        {
                locationClient = new AMapLocationClient(getApplicationContext());
                // The client gets an option and the listener here, but locating starts only in
                // startLocating.
                locationClient.setLocationOption(buildLocationOption());
                locationClient.setLocationListener(locationListener);
        }

        private AMapLocationClientOption buildLocationOption()
        {
                AMapLocationClientOption locationOption = new AMapLocationClientOption();

                // High-accuracy mode preferring GPS, with a 30000 ms network timeout and a 2000 ms
                // interval.
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                locationOption.setGpsFirst(true);

                locationOption.setHttpTimeOut(30000);

                locationOption.setInterval(2000);

                locationOption.setNeedAddress(true);

                // A single fix is requested, so the listener is called for one result per
                // startLocation.
                locationOption.setOnceLocation(true);

                locationOption.setOnceLocationLatest(true);

                // setLocationProtocol is static, so it sets the protocol for all options, not just
                // this instance.
                AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

                locationOption.setSensorEnable(false);

                return locationOption;
        }

        @Override
        public void showMessage(String message)
        {
                ToastUtil.showToast(activity, message);
                Logger.i(message);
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

        @Override
        public void showAreaInfo(AreaEntity areaInfo)
        {

                Toast.makeText(context, areaInfo.getInfo(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showAreaDetail(AreaEntity areaDetail)
        {
                Toast.makeText(context, areaDetail.getInfo(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void showToast(String info)
        {
                Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        }

        private void startLocating()
        {
                // Reapplies the field option before starting, because initLocation installed a
                // separately built one.
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
        }

        final void stopLocating()
        {
                // Called by the listener after a successful fix.
                locationClient.stopLocation();
        }

        private void releaseLocation()
        {
                // The guard makes repeated calls harmless; afterwards both the client and the
                // option fields are null.
                if (null != locationClient)
                {
                        locationClient.onDestroy();
                        locationClient = null;
                        locationOption = null;
                }
        }
}
