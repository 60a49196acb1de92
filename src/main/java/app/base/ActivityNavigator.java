package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Screen-side contract for opening activities, loading data and toggling a loading indicator. The
 * STATE_ constants run 0 to 3: idle, loading, success, failed.
 */
public interface ActivityNavigator {

    /**
     * 数据加载状态相关常量
     */
    /**
     * 闲置
     */
    public static final int STATE_IDLE = 0;
    /**
     * 加载中
     */
    public static final int STATE_LOADING = 1;
    /**
     * 加载成功
     */
    public static final int STATE_SUCCESS = 2;
    /**
     * 加载失败
     */
    public static final int STATE_FAILED = 3;


    /**
     * 启动一个Activity
     *
     * @param from    从哪个Activity启动
     * @param to      启动用的Intent
     */
    public void startActivity(Activity from, Intent to);

    /**
     * 只启动一个Activity，无参数传递
     *
     * @param from Activity
     * @param to   Activity
     */
    public void startActivityOf(Activity from, Class<?> to);

    /**
     * The bundle carries the arguments for the target activity.
     */
    public void startActivityWithExtras(Activity from, Class<?> to,
                                        Bundle bundle);

    public void restoreState(Bundle savedInstanceState);

    public void loadData();

    /**
     * 启动一个Activity
     *
     * @param from    从哪个Activity启动
     * @param to      启动用的Intent
     */
    public void startActivityForResult(Activity from, Intent to);

    /**
     * 只启动一个Activity，无参数传递
     *
     * @param from Activity
     * @param to   Activity
     */
    public void startActivityForResultOf(Activity from, Class<?> to);

    /**
     * Same arguments as startActivityWithExtras, for a launch that expects a result back.
     */
    public void startActivityForResultWithExtras(Activity from, Class<?> to,
                                                 Bundle bundle);

    public void refreshData();

    void initData();

    void initListeners();

    void showLoading();

    void hideLoading();

    int getLayoutId();

    void viewClick(View view);
}
