/*
 * Robolectric tests of the Mine tab, with the seeded user logged in before each test. openMine
 * builds Main and switches to the tab. assertBadge compares each order badge with a count of that
 * user's orders in the fake Backend. The tests change backend data and pull to refresh, and log in
 * with an unknown user id to get a refusal. Log out must clear the stored session and the server
 * token.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Activity.Center.CenterAboutActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterAccountSafeActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterAdviceActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterMyAccountActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterOrderListActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.CenterPersionalActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.taltevex.xinhunbaoapp.TestHelp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (person/myfive), its rows, pull to refresh and log out. */
@RunWith(RobolectricTestRunner.class)
public class TabMineFragmentTest {

    private Context ctx;

    @Before
    public void setUp() {
        Backend.start();
        ctx = BaseApplication.getAppContext();
        // Every test starts logged in as the seeded user.
        TestHelp.logInAsSeededUser();
    }

    private static MainActivity openMine() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.xhbTVMine).performClick();
        return main;
    }

    private static void assertBadge(MainActivity main, int id, String status) {
        // Counts the orders of user "1" in the given status; the badge shows only when the count
        // is nonzero, as the number below 10 (3 gives "3") and as "..." from 10 on (12 gives
        // "...").
        long count = Backend.orders("1").stream().filter(o -> o.status.equals(status)).count();
        TextView badge = (TextView) main.findViewById(id);
        assertEquals(count != 0, badge.getVisibility() == View.VISIBLE);
        if (count != 0) {
            assertEquals(count >= 10 ? "..." : "" + count, badge.getText().toString());
        }
    }

    @Test
    public void mineShowsTheUserAndBadgesOpensItsRowsAndRefreshes() {
        MainActivity main = openMine();
        TestHelp.await(() -> "xhbuser".equals(text(main, R.id.mTVTopName)));
        assertBadge(main, R.id.mMyOrderTVNoPayPoint, "WAITPAY");
        assertBadge(main, R.id.mMyOrderTVNooutPoint, "WAITSEND");
        assertBadge(main, R.id.mMyOrderTVNoinPoint, "WAITRECEIVE");

        // Each order row opens the order list with its ORDER_TYPE, in the same order as the types
        // array.
        int[] orderRows = {R.id.mMyOrderTVMore, R.id.mMyOrderRLNoPay, R.id.mMyOrderRLNoout, R.id.mMyOrderRLNoin};
        String[] types = {"ALL", "NOPAY", "NOOUT", "NOIN"};
        for (int i = 0; i < orderRows.length; i++) {
            main.findViewById(orderRows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(CenterOrderListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("ORDER_TYPE"));
        }
        // The avatar and the personal-data row both open CenterPersionalActivity.
        int[] rows = {R.id.mIVTopImage, R.id.mSetLLMyAccount, R.id.mSetLLPersionData, R.id.mSetLLAccountSafe,
                R.id.mSetLLAdvice, R.id.mSetLLAbout};
        Class<?>[] screens = {CenterPersionalActivity.class, CenterMyAccountActivity.class, CenterPersionalActivity.class,
                CenterAccountSafeActivity.class, CenterAdviceActivity.class, CenterAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Backend data is changed under the screen; only the pull to refresh brings the new name
        // and the emptied pay badge.
        Backend.user("xhbuser").username = "renamed";
        Backend.orders("1").stream().filter(o -> o.status.equals("WAITPAY")).forEach(o -> o.status = "ORDERCANCEL");
        TestHelp.pullDown(main.findViewById(R.id.pullMineScrollView));
        TestHelp.await(() -> "renamed".equals(text(main, R.id.mTVTopName)));
        assertBadge(main, R.id.mMyOrderTVNoPayPoint, "WAITPAY");         // none left to pay: no badge
    }

    @Test
    public void aRefusalShowsTheServersText() {
        // A user id the backend does not know makes person/myfive refuse; the toast shows the
        // server's text and the name stays empty.
        SharedPreferencesUtil.setString(ctx, "userId", "999");
        MainActivity main = openMine();
        TestHelp.awaitToast("请先登录");
        assertEquals("", text(main, R.id.mTVTopName));
    }

    @Test
    public void logOutClearsTheSessionAndShowsHome() {
        MainActivity main = openMine();
        TestHelp.await(() -> "xhbuser".equals(text(main, R.id.mTVTopName)));
        main.findViewById(R.id.mSetLLLoginOut).performClick();

        // Log out ends asynchronously, so the test waits for isLogin to turn false before checking
        // the cleared keys.
        TestHelp.await(() -> !SharedPreferencesUtil.getMark(ctx, "isLogin"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        for (String key : new String[]{"token", "userId", "tel", "username", "password"}) {
            assertEquals(key, "", SharedPreferencesUtil.getString(ctx, key));
        }
        // The server side token is also cleared, not only the local copy.
        assertEquals("", Backend.user("xhbuser").token);
        assertTrue(main.findViewById(R.id.xhbTVHome).isSelected());
        assertFalse(main.findViewById(R.id.xhbTVMine).isSelected());

        // Logged out, a tap on the Mine tab opens the login screen instead of the tab.
        main.findViewById(R.id.xhbTVMine).performClick();
        assertEquals("com.taltevex.xinhunbaoapp.Activity.Center.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
