/*
 * Static helpers shared by the Robolectric tests. await idles the main looper, checks a condition
 * and sleeps briefly, so answers from io threads are delivered between checks; pullDown and
 * awaitToast wait through it. The other helpers store the seeded session, type into or read views
 * by id, and capture a click's toast.
 */
package com.taltevex.xinhunbaoapp;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Requests run on RxJava's io threads and answer on the main looper, which Robolectric runs only
 * when a test asks it to.
 */
public final class TestHelp {

    private TestHelp() {
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void await(Callable<Boolean> condition) {
        // The deadline is checked only after the condition, so a condition met on the last idle
        // still passes.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 30 s");
                }
                // The pause gives the io threads time to post their answers before the next idle.
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A finger pulling the view down from its top (a list is scrolled to its top first) and letting go; waits until the refresh has ended. */
    public static void pullDown(View view) {
        if (view instanceof PullToRefreshRecyclerView) {
            RecyclerView list = ((PullToRefreshRecyclerView) view).getRefreshableView();
            list.scrollToPosition(0);
            // scrollToPosition only requests a layout, so waiting until no layout is pending means
            // the list sits at its top before the drag.
            await(() -> !list.isLayoutRequested());
        }
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 50, makes twenty moves from 60 to 630 in 30 px steps and goes
        // up at 650. That is a 600 px downward drag, and every event has the same timestamp.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 650, 0));
        // This is checked at once, because otherwise the await below would pass straight away when
        // no refresh had begun.
        if (!((PullToRefreshBase<?>) view).isRefreshing()) {
            throw new AssertionError("the pull started no refresh");
        }
        await(() -> !((PullToRefreshBase<?>) view).isRefreshing());
    }

    /** Stores the seeded user's session as LoginCallback does after user/login. */
    public static void logInAsSeededUser() {
        Context ctx = BaseApplication.getAppContext();
        Backend.User user = Backend.user("xhbuser");
        // The keys must be the ones the app reads; the user's mobile number is stored under tel.
        SharedPreferencesUtil.setString(ctx, "userId", user.user_id);
        SharedPreferencesUtil.setString(ctx, "token", user.token);
        SharedPreferencesUtil.setString(ctx, "username", user.username);
        SharedPreferencesUtil.setString(ctx, "password", user.password);
        SharedPreferencesUtil.setString(ctx, "tel", user.mobile);
        SharedPreferencesUtil.setMark(ctx, "isLogin", true);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks a view and returns the toast it shows at once. */
    public static String click(Activity activity, int id) {
        // The reset makes the result null when the click shows no toast, instead of returning an
        // earlier toast's text.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    public static void awaitToast(String text) {
        // A missing toast or a toast with other text keeps the wait going, up to await's thirty
        // seconds.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
