package scratchlibs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.taltevex.xinhunbaoapp.Model.DB.LocalHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibsScratchInTreeTest {

    private static LocalHistory h(int id, String title, long t) {
        LocalHistory x = new LocalHistory();
        x.setHistoryId(id); x.setTitle(title); x.setType("k"); x.setParam("p"); x.setClicktime(t);
        return x;
    }

    @Test
    public void ormRoundTrip() {
        assertSame(RuntimeEnvironment.getApplication(), Cache.getContext());
        assertEquals(1, ActiveAndroid.getDatabase().getVersion());
        LocalHistory a = h(1, "a'; DROP TABLE x", 10);
        a.save();
        assertNotNull(a.getId());
        h(2, "b", 30).save();
        h(3, "c", 20).save();
        List<LocalHistory> all = new Select().from(LocalHistory.class).orderBy("clicktime DESC").execute();
        assertEquals(3, all.size());
        assertEquals("b", all.get(0).getTitle());
        assertEquals("c", all.get(1).getTitle());
        assertEquals("a'; DROP TABLE x", all.get(2).getTitle());
        assertEquals(a.getId(), all.get(2).getId());
        From from = new Select().from(LocalHistory.class);
        from.where("historyId = ?", 3);
        List<LocalHistory> one = from.execute();
        assertEquals(1, one.size());
        assertEquals("c", one.get(0).getTitle());
        // save again updates
        Long id = a.getId();
        a.setTitle("a2"); a.save();
        assertEquals(id, a.getId());
        assertEquals(3, new Select().from(LocalHistory.class).execute().size());
        new Update(LocalHistory.class).set("title = ?", "B!").where("historyId = ?", 2).execute();
        List<LocalHistory> two = new Select().from(LocalHistory.class).where("historyId = ?", 2).execute();
        assertEquals("B!", two.get(0).getTitle());
        From d = new Delete().from(LocalHistory.class);
        d.where("historyId = ?", 2);
        d.execute();
        assertEquals(2, new Select().from(LocalHistory.class).execute().size());
        ActiveAndroid.beginTransaction();
        h(9, "t", 1).save();
        ActiveAndroid.setTransactionSuccessful();
        ActiveAndroid.endTransaction();
        assertEquals(3, new Select().from(LocalHistory.class).execute().size());
        new Delete().from(LocalHistory.class).execute();
        assertEquals(0, new Select().from(LocalHistory.class).execute().size());
    }

    @Test
    public void appDbUtils() {
        com.taltevex.xinhunbaoapp.Model.DB.DBLocalHistoryUtils u = new com.taltevex.xinhunbaoapp.Model.DB.DBLocalHistoryUtils();
        u.insertLocalHistory(5, "ring", "k", "p", 100);
        u.insertLocalHistory(6, "dress", "k", "p", 200);
        assertEquals("dress", u.queryAllLocalHistory().get(0).getTitle());
        u.updateInfoLocalHistory(5, "ring2");
        assertEquals("ring2", u.queryInfoLocalHistory(5).get(0).getTitle());
        u.deleteInfoLocalHistory(6);
        assertEquals(1, u.queryAllLocalHistory().size());
        u.deleteAllLocalHistory();
        assertEquals(0, u.queryAllLocalHistory().size());
    }

    @Test
    public void ormFreshPerTest() {
        assertEquals(0, new Select().from(LocalHistory.class).execute().size());
        h(1, "x", 1).save();
    }

    public static class PermActivity extends Activity implements EasyPermissions.PermissionCallbacks {
        int ran; List<String> granted; List<String> denied;
        Context context;
        @Override protected void onCreate(android.os.Bundle b) { super.onCreate(b); context = this; }
        @AfterPermissionGranted(7)
        private void work() {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) ran++;
            else EasyPermissions.requestPermissions(context, "why", 7, Manifest.permission.READ_PHONE_STATE);
        }
        @Override public void onRequestPermissionsResult(int rc, String[] p, int[] g) {
            super.onRequestPermissionsResult(rc, p, g);
            EasyPermissions.onRequestPermissionsResult(rc, p, g, this);
        }
        @Override public void onPermissionsGranted(int rc, List<String> l) { granted = l; }
        @Override public void onPermissionsDenied(int rc, List<String> l) {
            denied = l;
            if (EasyPermissions.somePermissionPermanentlyDenied(context, l))
                new AppSettingsDialog.Builder(this, "go").setTitle("T").setPositiveButton("Set")
                        .setNegativeButton("No", null).setRequestCode(113).build().show();
        }
    }

    @Test
    public void permissionGrantRunsAnnotatedMethod() {
        PermActivity act = Robolectric.buildActivity(PermActivity.class).setup().get();
        act.work();
        ShadowActivity.PermissionsRequest req = shadowOf(act).getLastRequestedPermission();
        assertEquals(7, req.requestCode);
        assertEquals(0, act.ran);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        act.onRequestPermissionsResult(7, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, act.ran);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), act.granted);
        assertNull(act.denied);
    }

    @Test
    public void permissionDeniedOpensSettingsDialog() {
        PermActivity act = Robolectric.buildActivity(PermActivity.class).setup().get();
        act.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, act.ran);
        assertNotNull(act.denied);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
        assertEquals("package:" + act.getPackageName(), i.getDataString());
        // a rationale that is due is shown first
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        act.work();
        AlertDialog r = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(d, r);
        r.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, shadowOf(act).getLastRequestedPermission().requestCode);
    }

    static class TextHolder implements Holder<String> {
        TextView tv;
        public View createView(Context c) { tv = new TextView(c); return tv; }
        public void UpdateUI(Context c, int position, String data) { tv.setText(position + ":" + data); }
    }

    @Test
    public void bannerPagesTurnsAndClicks() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner banner = new ConvenientBanner(act, null);
        FrameLayout root = new FrameLayout(act);
        root.addView(banner, new FrameLayout.LayoutParams(400, 200));
        act.setContentView(root);
        final List<Integer> clicks = new ArrayList<>();
        final List<Integer> selected = new ArrayList<>();
        banner.setPages(new CBViewHolderCreator() { public Object createHolder() { return new TextHolder(); } },
                Arrays.asList("a", "b", "c"))
                .setPageIndicator(new int[]{android.R.drawable.star_off, android.R.drawable.star_on})
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override public void onPageSelected(int p) { selected.add(p); }
                })
                .setOnItemClickListener(new OnItemClickListener() { public void onItemClick(int p) { clicks.add(p); } });
        ShadowLooper.idleMainLooper();
        ViewPager vp = (ViewPager) banner.getChildAt(0);
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        assertTrue(vp.getChildCount() >= 2);
        TextView page0 = null;
        for (int i = 0; i < vp.getChildCount(); i++) {
            TextView t = (TextView) vp.getChildAt(i);
            if (t.getText().toString().equals("0:a")) page0 = t;
        }
        assertNotNull(page0);
        banner.startTurning(3000);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, vp.getCurrentItem());
        assertEquals(Arrays.asList(1), selected);
        for (int i = 0; i < vp.getChildCount(); i++) {
            TextView t = (TextView) vp.getChildAt(i);
            if (t.getText().toString().equals("1:b")) t.performClick();
        }
        assertEquals(Arrays.asList(1), clicks);
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(0, vp.getCurrentItem());
        banner.stopTurning();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, vp.getCurrentItem());
        // second setPages replaces the pages
        banner.setPages(new CBViewHolderCreator() { public Object createHolder() { return new TextHolder(); } }, Arrays.asList("x", "y"))
                .setPageIndicator(new int[]{android.R.drawable.star_off, android.R.drawable.star_on});
        ShadowLooper.idleMainLooper();
        assertEquals(2, dots.getChildCount());
        assertEquals(2, vp.getAdapter().getCount());
    }

    @Test
    public void pullCallsRefreshListener() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView ptr = new PullToRefreshRecyclerView(act, null);
        act.setContentView(ptr, new ViewGroup.LayoutParams(480, 800));
        RecyclerView rv = ptr.getRefreshableView();
        assertNotEquals(ptr.getId(), rv.getId());
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView tv = new TextView(p.getContext()); tv.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(tv) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { ((TextView) h.itemView).setText("i" + pos); }
            public int getItemCount() { return 20; }
        });
        final int[] calls = {0};
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            public void onRefresh(PullToRefreshBase<RecyclerView> v) { calls[0]++; }
        });
        ptr.setScrollingWhileRefreshingEnabled(false);
        ShadowLooper.idleMainLooper();
        assertTrue(rv.getChildCount() > 0);
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int y = 70; y <= 700; y += 30)
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 200, 700, 0));
        assertEquals(1, calls[0]);
        assertTrue(ptr.isRefreshing());
        ptr.onRefreshComplete();
        assertFalse(ptr.isRefreshing());
        // scrolled down: no pull
        rv.scrollToPosition(10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 50, 0));
        for (int y = 70; y <= 700; y += 30)
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 200, 700, 0));
        assertEquals(1, calls[0]);
    }
}
