package app.home;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabHomeFragment;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.ActiveEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.GoodsEntity;
import com.taltevex.xinhunbaoapp.Model.Entity.Home.LoopWidgetEntity;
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

/**
 * Job 5's other answers: a refusal (state 0) of each Home load shows the server's text, a failed
 * call the fixed hint. The replacement server always serves Home, so the answers are handed to the
 * callbacks the presenter subscribes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCallbacksTest {

    private static final String REFUSED = "{\"state\":0,\"info\":\"暂无数据\"}";

    @Test
    public void aRefusalShowsTheServersTextAndAFailedCallTheHint() {
        Backend.start();
        Backend.setLatestVersion("V1.0.0.1_20170119_release");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the only real answer that shows a toast; the Home loads' own answers show none
        TestHelp.awaitToast("已是最新版本~");
        TabHomeFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TabHomeFragment) {
                home = (TabHomeFragment) fragment;
            }
        }
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(home);
        Gson gson = new Gson();

        answer(new HomeLoopCallback(presenter, BaseApplication.getAppContext()), gson.fromJson(REFUSED, LoopWidgetEntity.class));
        answer(new HomeActiveCallback(presenter, BaseApplication.getAppContext()), gson.fromJson(REFUSED, ActiveEntity.class));
        answer(new HomeGoodsCallback(presenter, BaseApplication.getAppContext()), gson.fromJson(REFUSED, GoodsEntity.class));
    }

    @SuppressWarnings("unchecked")
    private static void answer(Subscriber callback, Object refused) {
        callback.onNext(refused);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        callback.onError(new IOException("connection refused"));
        assertEquals("获取数据失败，请稍后再试~", ShadowToast.getTextOfLatestToast());
    }
}
