/*
 * Drives the Home tab's three load callbacks directly with hand-made answers while a real
 * MainActivity runs against the test server. presenterOf builds a new presenter attached to the
 * activity's home fragment, and answer feeds a callback a refusal and then a failed call, checking
 * the latest toast after each. The second test holds the server's lock so it can click before any
 * data arrives, waits for the real data, and then feeds in a one-item activity list and an empty
 * goods list.
 */
package app.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabHomeFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import backend.Backend;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Home tab's other answers: a refusal (state 0) of each Home load shows the server's text, a failed
 * call the fixed hint; fewer than four hot activities or no goods leave the tab working. The
 * replacement server always serves Home in full, so such answers are handed to the callbacks the
 * presenter subscribes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCallbacksTest {

    /**
     * A state-0 answer with its text; Gson fills it into each entity type and leaves the fields
     * the JSON lacks at their defaults.
     */
    private static final String REFUSED = "{\"state\":0,\"info\":\"暂无数据\"}";
    private final Gson gson = new Gson();

    @Test
    public void aRefusalShowsTheServersTextAndAFailedCallTheHint() {
        Backend.start();
        // This version setting makes the startup version check end in the toast that the next line
        // waits for.
        Backend.setLatestVersion("V1.0.0.1_20170119_release");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the only real answer that shows a toast; the Home loads' own answers show none
        TestHelp.awaitToast("已是最新版本~");
        // Waiting for the startup toast first means the toast checks in answer read toasts made by
        // the callbacks, not by startup.
        HomePresenter presenter = presenterOf(main);

        // Each callback gets the app context and the presenter attached to the live home fragment.
        answer(new HomeLoopCallback(presenter, BaseApplication.getAppContext()), gson.fromJson(REFUSED, LoopWidgetEntity.class));
        answer(new HomeActiveCallback(presenter, BaseApplication.getAppContext()), gson.fromJson(REFUSED, ActiveEntity.class));
        answer(new HomeGoodsCallback(presenter, BaseApplication.getAppContext()), gson.fromJson(REFUSED, GoodsEntity.class));
    }

    @Test
    public void tapsBeforeTheActivitiesAndShortOrEmptyAnswersOpenNothing() {
        Backend.start();
        MainActivity main;
        // While this lock is held the server does not answer, so the banner and hot-activity
        // clicks run with no data loaded; neither click may start a screen.
        synchronized (Backend.class) {                                  // the server holds its answers
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.hBannerView2).performClick();
            main.findViewById(R.id.hHotActiveIV1).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // The goods list is the refreshable view inside the pull-to-refresh wrapper.
        RecyclerView goods = ((PullToRefreshRecyclerView) main.findViewById(R.id.hGoodsPullRV)).getRefreshableView();
        // Polls until a click on the fourth hot image starts a screen and the goods list shows 11
        // rows; the click is repeated on every poll because it does nothing until the data is in.
        TestHelp.await(() -> {                                          // the server's four have come, and its goods
            main.findViewById(R.id.hHotActiveIV4).performClick();
            return shadowOf(main).getNextStartedActivity() != null && goods.getAdapter().getItemCount() == 11;
        });

        HomePresenter presenter = presenterOf(main);
        // An answer with one hot activity, so only the first image gets a link and the second must
        // open nothing.
        new HomeActiveCallback(presenter, BaseApplication.getAppContext()).onNext(gson.fromJson(
                "{\"state\":1,\"small_img\":{\"url\":\"s.png\"},\"banner_img\":{\"url\":\"b.png\"},\"hot_list\":[{\"url\":\"a.png\",\"link\":\"http://a/\"}]}", ActiveEntity.class));
        main.findViewById(R.id.hHotActiveIV2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.hHotActiveIV1).performClick();
        // The started screen receives the activity's link in the URLSTR extra.
        assertEquals("http://a/", shadowOf(main).getNextStartedActivity().getStringExtra("URLSTR"));

        // An empty goods answer must leave the list with only its header row, without throwing.
        new HomeGoodsCallback(presenter, BaseApplication.getAppContext()).onNext(gson.fromJson("{\"state\":1,\"goods\":[]}", GoodsEntity.class));
        assertEquals(1, goods.getAdapter().getItemCount());            // the header alone
    }

    private static HomePresenter presenterOf(MainActivity main) {
        // The new presenter is attached to the home fragment, so the callbacks it serves act on
        // the fragment's live views.
        HomePresenter presenter = new HomePresenter();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabHomeFragment) {
                presenter.attachView((TabHomeFragment) fragment);
            }
        }
        return presenter;
    }

    /**
     * The Subscriber is raw, so one helper can take every callback with its own entity type; that
     * raw use is where the unchecked warning comes from.
     */
    @SuppressWarnings("unchecked")
    private static void answer(Subscriber callback, Object refused) {
        // After the refusal, the latest toast must be the server's own text; the IOException must
        // then replace it with the fixed failure hint.
        callback.onNext(refused);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        callback.onError(new IOException("connection refused"));
        assertEquals("获取数据失败，请稍后再试~", ShadowToast.getTextOfLatestToast());
    }
}
