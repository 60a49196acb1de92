/*
 * Hosts the five bottom tabs and the in-app update flow. onCreate calls showLoading to bind views
 * and create the tab fragments, and hideLoading to set up the back-key helper and start the
 * version check. It then registers the download-complete receiver and calls restoreState to open
 * the home tab, which needs the views and fragments already made. A check result goes through
 * UpdateCheckSubscriber to showUpdateDialog, whose upgrade button calls requestDownload, and that
 * in turn runs downloadApk behind the permission checks. The Mine and Shop tabs open only while
 * the stored isLogin mark is true.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.Activity.Center.LoginActivity;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabDaiFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabHomeFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabMineFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabShopFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabSortFragment;
import com.taltevex.xinhunbaoapp.Main.Base.BaseActivity;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.AppInfoUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.DoubleClickExitHelper;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogUpdate;
import com.taltevex.xinhunbaoapp.Widget.UpdateDownload.ApkUpdateUtils;
import com.taltevex.xinhunbaoapp.Widget.UpdateDownload.receivers.InstallApkNow;

import java.util.List;

import app.mvp.BasePresenter;
import app.network.RetrofitClient;
import app.urlview.MainPresenter;
import app.transformer.ResultTransformer;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面逻辑
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private RelativeLayout rootLayout;
    private FrameLayout contentFrame;
    private PercentRelativeLayout bottomLayout;
    private ImageView homeTab;
    private ImageView sortTab;
    private ImageView daiTab;
    private ImageView shopTab;
    private ImageView mineTab;
    private TextView shopBadge;
    private TabHomeFragment homeFragment;
    private TabSortFragment sortFragment;
    private TabDaiFragment daiFragment;
    private TabShopFragment shopFragment;
    private TabMineFragment mineFragment;

    private DoubleClickExitHelper exitHelper;
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * The tab fragment shown last. It is null until the first switchFragment call and is used to
     * hide the previous tab on each switch.
     */
    private Fragment currentTabFragment;

    /**
     * Receiver for the system download-complete broadcast. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private InstallApkNow installApkNow;

    /**
     * 准备创建Presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter, so the base class receives a MainPresenter.
        return initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made anew below, so the saved ones are not restored beside them.
        super.onCreate(null);
        setContentView(getLayoutId());
        // Copies the inherited activity field; the toasts and permission checks below use this
        // context.
        context = activity;
        // showLoading binds the views and creates the tab fragments, and hideLoading sets up the
        // exit helper and starts the update check. Both must run before restoreState, which reads
        // homeTab and homeFragment.
        showLoading();// fragmentManager ,create all framgment
        hideLoading();
        installApkNow = new InstallApkNow(this);
        // Listens for every DownloadManager completion while this activity exists.
        registerReceiver(installApkNow, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // The saved Bundle is not read; restoreState always opens the home tab.
        restoreState(savedInstanceState);//homeFragment
    }

    /**
     * 装载MainActivity的Presenter
     */
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    /**
     * 设置Layout布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 初始化控件与各Tab的Fragment
     */
    @Override
    public void showLoading() {
        // switchFragment uses this manager for every transaction, so showLoading must run before
        // any tab switch.
        fragmentManager = getSupportFragmentManager();
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);
        contentFrame = (FrameLayout) findViewById(R.id.xhbFGContent);
        bottomLayout = (PercentRelativeLayout) findViewById(R.id.xhbPRBottom);
        homeTab = (ImageView) findViewById(R.id.xhbTVHome);
        sortTab = (ImageView) findViewById(R.id.xhbTVSort);
        daiTab = (ImageView) findViewById(R.id.xhbTVDai);
        shopTab = (ImageView) findViewById(R.id.xhbTVShop);
        mineTab = (ImageView) findViewById(R.id.xhbTVMine);
        shopBadge = (TextView) findViewById(R.id.xhbTVShopHave);

        //setup fragments
        homeFragment = new TabHomeFragment();
        sortFragment = new TabSortFragment();
        daiFragment = new TabDaiFragment();
        shopFragment = new TabShopFragment();
        mineFragment = new TabMineFragment();

        //register tab switch
        homeTab.setOnClickListener(this);
        sortTab.setOnClickListener(this);
        daiTab.setOnClickListener(this);
        shopTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    /**
     * 初始化返回键处理并检测更新
     */
    @Override
    public void hideLoading() {
        // --------- 主界面按两次返回键退出程序 --------- //
        exitHelper = new DoubleClickExitHelper(this);
        // --------- 检测更新 --------- //
        checkUpdate();
    }

    /**
     * 检查现有的版本是否可以升级到最新
     */
    private void checkUpdate() {
        // Sends the installed version name to checkVersion. The response passes through
        // ResultTransformer into UpdateCheckSubscriber, which chooses between the update dialog
        // and an up-to-date toast.
        RetrofitClient.getApiService()
                .checkVersion(AppInfoUtil.getVersionName(BaseApplication.getAppContext()))
                .compose(new ResultTransformer<>())
                .subscribe(new UpdateCheckSubscriber(this, BaseApplication.getAppContext()));
    }

    /**
     * 显示新版本提示
     */
    void showUpdateDialog(String message, final String url) {
        DialogUpdate.Builder builder = new DialogUpdate.Builder(this);// 创建关闭的Builder
        // Turns each literal backslash followed by n into a real line break, so text reading v2,
        // backslash, n, fixes shows as two lines.
        builder.setMessage(message.replace("\\n", "\n"));// 设置内容
        builder.setCloseButton(new CancelClickListener(this));// 关闭监听
        builder.setPositiveButton(new UpdateClickListener(this, url));// 升级监听
        builder.create().show();// 创建升级的Dialog
    }

    /**
     * 请求下载
     *
     * @param apkUrl 新版本安装包地址
     */
    void requestDownload(String apkUrl) {
        // The URL must be in the field before downloadApk runs, because downloadApk takes no
        // argument and may be run again later from the permission callbacks.
        this.apkUrl = apkUrl;
        downloadApk();
    }

    /**
     * 默认选中并显示首页
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        homeTab.setSelected(true);
        switchFragment(homeFragment);
    }

    /**
     * 处理事件的响应
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xhbTVDai:
                selectDaiTab();
                break;
            case R.id.xhbTVHome:
                selectHomeTab();
                break;
            case R.id.xhbTVMine:
                Logger.i("----IS_LOGIN---mine--" + SharedPreferencesUtil.getMark(getBaseContext(), "isLogin"));
                // When the isLogin mark is false, the tab is not switched and the login screen
                // opens instead, leaving the current tab selected.
                if (SharedPreferencesUtil.getMark(getBaseContext(), "isLogin")) {
                    selectMineTab();
                } else {
                    startActivityForResultOf(activity, LoginActivity.class);
                }
                break;
            case R.id.xhbTVShop:
                Logger.i("----IS_LOGIN---shop--" + SharedPreferencesUtil.getMark(getBaseContext(), "isLogin"));
                // Same login gate as the Mine tab.
                if (SharedPreferencesUtil.getMark(getBaseContext(), "isLogin")) {
                    selectShopTab();
                } else {
                    startActivityForResultOf(activity, LoginActivity.class);
                }
                break;
            case R.id.xhbTVSort:
                selectSortTab();
                break;
        }
    }

    // --------- 提供中心页面各Tab切换的公开方法 --------- //
    public void showHomeTab() {
        // These public wrappers let other screens switch tabs directly. Unlike a tab click, they
        // skip the isLogin check for Shop and Mine.
        selectHomeTab();
    }

    public void showSortTab() {
        selectSortTab();
    }

    public void showDaiTab() {
        selectDaiTab();
    }

    public void showShopTab() {
        selectShopTab();
    }

    public void showMineTab() {
        selectMineTab();
    }

    /**
     * Each select method marks one icon selected and clears the other four before switching,
     * keeping the highlighted icon in step with the shown fragment.
     */
    private void selectMineTab() {
        homeTab.setSelected(false);
        sortTab.setSelected(false);
        daiTab.setSelected(false);
        shopTab.setSelected(false);
        mineTab.setSelected(true);
        switchFragment(mineFragment);
    }

    private void selectShopTab() {
        homeTab.setSelected(false);
        sortTab.setSelected(false);
        daiTab.setSelected(false);
        shopTab.setSelected(true);
        mineTab.setSelected(false);
        switchFragment(shopFragment);
    }

    private void selectDaiTab() {
        homeTab.setSelected(false);
        sortTab.setSelected(false);
        daiTab.setSelected(true);
        shopTab.setSelected(false);
        mineTab.setSelected(false);
        switchFragment(daiFragment);
    }

    private void selectSortTab() {
        homeTab.setSelected(false);
        sortTab.setSelected(true);
        daiTab.setSelected(false);
        shopTab.setSelected(false);
        mineTab.setSelected(false);
        switchFragment(sortFragment);
    }

    private void selectHomeTab() {
        homeTab.setSelected(true);
        sortTab.setSelected(false);
        daiTab.setSelected(false);
        shopTab.setSelected(false);
        mineTab.setSelected(false);
        switchFragment(homeFragment);
    }

    /**
     * 切换各个Fragment的显示
     *
     * @param fragment 某个Fragment
     */
    private void switchFragment(Fragment fragment) {
        // A null fragment is ignored and leaves currentTabFragment unchanged.
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment is added to the content frame only once. After that it is only shown and
            // hidden, so each tab keeps its state across switches.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.xhbFGContent, fragment);
            }
            // First call: currentTabFragment is null, so home is only added. Switching from home
            // to sort adds sort and hides home, and going back shows home and hides sort. Picking
            // the tab already shown shows it again and hides nothing.
            if (currentTabFragment != null) {
                if (currentTabFragment == fragment) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(currentTabFragment);
                }
            }
            transaction.commit();
            // Set after commit so the next switch knows which fragment to hide.
            currentTabFragment = fragment;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(installApkNow);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press goes to DoubleClickExitHelper and its result is returned unchanged.
        // exitHelper is set during onCreate, before any key can arrive.
        return exitHelper.onKeyDown(keyCode, event);
    }

    public void installApk(long downloadId, String apkUri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type hands the file to the system installer. NEW_TASK is set on
        // the intent before it starts.
        install.setDataAndType(Uri.parse(apkUri), "application/vnd.android.package-archive");
        startActivity(install);
    }


    /**
     * URL of the APK to fetch. requestDownload sets it and downloadApk reads it, including when
     * downloadApk runs again after permissions are granted.
     */
    private String apkUrl;

    /**
     * Request code 110 ties this method to the request below. EasyPermissions calls it again once
     * every permission asked for under 110 is granted.
     */
    @AfterPermissionGranted(110)
    private void downloadApk() {
        //判断是否有权限
        String[] perms = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // The download starts only when both phone-state and storage permissions are held, and it
        // is labelled with the app_name string.
        if (EasyPermissions.hasPermissions(this, perms)) {
            ToastUtil.showToast(context, "TODO: Location things-- 3 - 1-");
            ApkUpdateUtils.download(getApplicationContext(), apkUrl, getResources().getString(R.string.app_name));
        } else {
            ToastUtil.showToast(context, "TODO: Location things-- 3 - 0-");
            // Asks for both permissions under code 110. The outcome returns through
            // onRequestPermissionsResult to the EasyPermissions callbacks.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_download),
                    110, perms);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only confirms the grant; the download itself restarts through the
        // AfterPermissionGranted(110) annotation.
        ToastUtil.showToast(context, "已获取下载权限~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        try {
            // The settings screen is offered only when a permission is permanently denied, and a
            // plain denial does nothing further. Request code 113 brings the user back through
            // onActivityResult.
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
            // Any failure while building or showing the settings dialog falls back to a short
            // toast.
            e.printStackTrace();
            Toast.makeText(context, getString(R.string.rationale_point), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 113 is the settings dialog's code. Both permissions are checked again because the user
        // may have granted only one there, and the download retries only if both are now held.
        if (requestCode == 113) {
            boolean hasPhoneState = EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
            boolean hasStorage = EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasPhoneState && hasStorage) {
                downloadApk();
            } else {
                Toast.makeText(context, getString(R.string.rationale_point), Toast.LENGTH_SHORT).show();
            }
        }
    }


}
