/*
 * Shows the about screen: the installed version name, plus a logo and QR code requested through
 * AboutPresenter. It also checks for an update APK and downloads it. onCreate binds views, wires
 * clicks and writes the version text, then asks the presenter for about data keyed by the stored
 * user id; showAbout, showAboutFailed and showMessage display the outcome. A tap on the
 * check-update row sends the current version name to the API and hands the reply to
 * UpdateSubscriber. setDownloadUrl then stores the URL and starts a download gated on phone-state
 * and storage permissions, requested with code 111, with a return from system settings under code
 * 113 retrying it.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import app.contract.AboutContract;
import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.presenter.AboutPresenter;
import app.transformer.ResultTransformer;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Model.Entity.Center.AboutEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.AppInfoUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogUpdate;
import com.taltevex.xinhunbaoapp.Widget.UpdateDownload.ApkUpdateUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report grant and denial results back
 * to this activity.
 */
public class CenterAboutActivity extends BaseActivity implements AboutContract.AboutView, EasyPermissions.PermissionCallbacks {


    private ImageView backIcon;
    private TextView titleText;
    private LinearLayout rootLayout;
    private TextView versionText;
    private SimpleDraweeView logoImage;
    private SimpleDraweeView qrCodeImage;
    private RelativeLayout checkUpdateLayout;
    private TextView checkUpdateLabel;
    TextView updateText;
    private ImageView moreIcon;
    /**
     * URL of the APK to fetch. setDownloadUrl sets it, and every run of downloadApkWithPermission
     * reads it, including the later reruns after a grant or after returning from settings.
     */
    private String downloadUrl;
    /**
     * Holds the inherited activity reference, used for toasts and permission checks.
     */
    private Context context;


    /**
     * Returns the AboutPresenter built by initPresenter; the cast in restoreState depends on this
     * type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_about);

        context = activity;

        // Order matters: initListeners binds the views that showLoading and hideLoading
        // dereference, so calling either one first would throw a NullPointerException.
        initListeners();
        showLoading();
        hideLoading();


        // Runs last, once the views exist, and starts the about request whose results are written
        // into the image views.
        restoreState(savedInstanceState);
    }

    /**
     * 初始化数据提供者
     */
    protected AboutPresenter initPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        backIcon = (ImageView) this.findViewById(R.id.xhbToolBarIVBack);
        titleText = (TextView) this.findViewById(R.id.xhbToolBarTVTitle);
        rootLayout = (LinearLayout) this.findViewById(R.id.activity_center_about);
        versionText = (TextView) this.findViewById(R.id.mAboutTVshowVersion);
        logoImage = (SimpleDraweeView) this.findViewById(R.id.mAboutIVLogo);
        qrCodeImage = (SimpleDraweeView) this.findViewById(R.id.mAboutIVercode);
        checkUpdateLayout = (RelativeLayout) this.findViewById(R.id.mAboutLLCheckUpdate);
        checkUpdateLabel = (TextView) this.findViewById(R.id.mAboutTVCheck);
        updateText = (TextView) this.findViewById(R.id.mAboutTVUpdate);
        moreIcon = (ImageView) this.findViewById(R.id.mAboutIVMore);


    }

    @Override
    public void showLoading() {
        super.showLoading();


        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);

        titleText.setText(R.string.mine_about);


        checkUpdateLayout.setOnClickListener(this);


    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // Prefixes the installed version name, so a version name of 1.0.1 displays as "For Android
        // 1.0.1".
        versionText.setText("For Android " + AppInfoUtil.getVersionName(BaseApplication.getAppContext()));

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // The user id is read from shared preferences under "userId" and passed unchanged to
        // fetchAbout.
        String userId = SharedPreferencesUtil.getString(activity, "userId");
        ((AboutPresenter) presenter).fetchAbout(userId);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.xhbToolBarIVBack:
                finish();
                break;
            case R.id.mAboutLLCheckUpdate:
                ToastUtil.showToast(activity, "-----检测更新----");
                checkUpdate();
                break;
        }
    }

    /**
     * Sends the installed version name to checkVersion. The stream passes through
     * ResultTransformer before UpdateSubscriber, given this activity and the application context,
     * receives the outcome.
     */
    private void checkUpdate() {
        RetrofitClient.getApiService()
                .checkVersion(AppInfoUtil.getVersionName(BaseApplication.getAppContext()))
                .compose(new ResultTransformer<>())
                .subscribe(new UpdateSubscriber(this,BaseApplication.getAppContext()));
    }

    /**
     * Package-private and not called within this class. Turns each literal backslash-n pair in the
     * notes into a real line break, so "Fix A\nFix B" shows on two lines. The close button gets
     * DismissClickListener, and the positive button gets ConfirmClickListener carrying
     * downloadUrl.
     */
    void showUpdateDialog(String notes, String downloadUrl) {
        DialogUpdate.Builder builder = new DialogUpdate.Builder(this);
        builder.setMessage(notes.replace("\\n", "\n"));
        builder.setCloseButton(new DismissClickListener(this));
        builder.setPositiveButton(new ConfirmClickListener(this, downloadUrl));
        builder.create().show();

    }

    /**
     * Stores the URL before starting, because downloadApkWithPermission takes no arguments and
     * reads the field, both now and when it is invoked again later.
     */
    void setDownloadUrl(String url) {
        downloadUrl = url;

        downloadApkWithPermission();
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
     * Loads the logo and QR code URLs from the entity into the two Fresco views.
     */
    @Override
    public void showAbout(AboutEntity entity) {
        logoImage.setImageURI(Uri.parse(entity.getLogo()));
        qrCodeImage.setImageURI(Uri.parse(entity.getQrcode()));
    }

    @Override
    public void showAboutFailed(AboutEntity entity) {
        // Toasts the info text carried by the failed entity.
        Toast.makeText(activity, entity.getInfo(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * EasyPermissions calls this no-argument method again once every permission requested under
     * code 111 is granted, so a successful request resumes the download.
     */
    @AfterPermissionGranted(111)
    private void downloadApkWithPermission() {

        // Both permissions must already be held; if either is missing, the whole set is requested
        // again.
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (EasyPermissions.hasPermissions(this, perms)) {
            ToastUtil.showToast(context, "TODO: Location things-- 2 - 1-");
            // Passes the stored URL and the app name string to ApkUpdateUtils.
            ApkUpdateUtils.download(getApplicationContext(), downloadUrl, getResources().getString(R.string.app_name));
        } else {
            ToastUtil.showToast(context, "TODO: Location things-- 2 - 0-");
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_download), 111, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and rerun the method annotated with code 111.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only shows a toast; the download itself resumes through the annotated
        // downloadApkWithPermission.
        ToastUtil.showToast(context, "已获取下载权限~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        try {
            // Only a permanent denial opens the settings dialog, tagged with code 113 so that
            // onActivityResult can recheck on return; an ordinary denial does nothing here.
            if (EasyPermissions.somePermissionPermanentlyDenied(context, perms)) {
                new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                        .setTitle(getString(R.string.rationale_ask_again_title))
                        .setPositiveButton(getString(R.string.setting))
                        .setNegativeButton(getString(R.string.cancel), null /* click listener */)
                        .setRequestCode(113)
                        .build()
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or showing the dialog falls back to a rationale toast.
            Toast.makeText(context, getString(R.string.rationale_point), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 113 marks a return from the settings screen opened in onPermissionsDenied. Each
        // permission is checked separately, and the download retries only when both are held;
        // otherwise a rationale toast appears.
        if (requestCode == 113) {
            boolean nothave_imei = false;
            nothave_imei = !EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
            boolean nothave_sdcard = false;
            nothave_sdcard = !EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!nothave_imei && !nothave_sdcard) {
                downloadApkWithPermission();
            } else {
                Toast.makeText(context, getString(R.string.rationale_point), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
