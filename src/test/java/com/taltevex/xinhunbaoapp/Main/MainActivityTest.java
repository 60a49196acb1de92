/*
 * Robolectric tests of MainActivity, with Backend started before each one. They cover tab
 * switching and the login gate on Shop and Mine, the single fragment left after recreation, the
 * two-press Back exit and the update check that runs as the screen starts. For a newer version the
 * test follows the whole chain from DialogUpdate through the refused and then granted permissions
 * and one DownloadManager request to the install intent. click and assertShown run the looper
 * after each tap and check the selected tab and the visible fragments.
 */
package com.taltevex.xinhunbaoapp.Main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Activity.Center.LoginActivity;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabDaiFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabHomeFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabShopFragment;
import com.taltevex.xinhunbaoapp.Fragment.Tab.TabSortFragment;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs, Back twice, and the update check with its download.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void theTabsSwitchAndShopAndMineAskForALoginWhileLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.xhbTVHome).isSelected());

        click(main, R.id.xhbTVSort);
        assertShown(main, R.id.xhbTVSort, TabSortFragment.class);
        click(main, R.id.xhbTVDai);
        assertShown(main, R.id.xhbTVDai, TabDaiFragment.class);

        click(main, R.id.xhbTVShop);
        // While the isLogin mark is unset, Shop and Mine start LoginActivity and the Dai tab stays
        // selected and shown.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.xhbTVMine);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertShown(main, R.id.xhbTVDai, TabDaiFragment.class);

        // Setting only the isLogin mark is enough for Shop to switch tabs instead of asking for a
        // login.
        SharedPreferencesUtil.setMark(app, "isLogin", true);
        click(main, R.id.xhbTVShop);
        assertShown(main, R.id.xhbTVShop, TabShopFragment.class);
    }

    @Test
    public void aRecreatedMainScreenHoldsEachTabOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.xhbTVSort);
        MainActivity main = controller.recreate().get();
        // Running the looper lets the rebuilt activity finish its fragment work. Exactly one
        // fragment, Home, is then attached, so the Sort tab chosen before is not restored beside
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertShown(main, R.id.xhbTVHome, TabHomeFragment.class);
    }

    @Test
    public void backOnceHintsAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only shows the hint and keeps the activity open; the second press
        // finishes it.
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsShownAndItsApkDownloadedAndInstalled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers on the main looper, so the dialog appears only after await has
        // run it.
        TestHelp.await(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版本 V1.0.1.0\n1. 新增婚礼攻略\n2. 修复已知问题",
                ((TextView) dialog.findViewById(R.id.dialogUpdateTVMessage)).getText().toString());

        dialog.findViewById(R.id.dialogUpdateBTNUpdate).performClick();
        assertFalse(dialog.isShowing());
        // refused, then allowed in the app's settings: phone state and storage, all that it asks for
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        // Takes the request that Robolectric recorded for the permission prompt, so the later call
        // below returns the settings screen instead.
        shadowOf(main).getNextStartedActivityForResult();            // the system's permission request
        // Every requested permission is answered as denied, with the array sized from the request
        // so that the counts match.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the dialog shown after the refusal opens the settings screen for
        // a result; idling runs that click's work.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        // Permissions are granted before the settings result is delivered, so on that result the
        // activity finds them granted and queues the download.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        shadowOf(main).receiveResult(settings.intent, 0, null);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        // Exactly one download must be queued: moveToFirst finds it and moveToNext finds no second
        // one.
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        assertFalse(queued.moveToNext());
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // The APK address is the backend's base URL with the new version name in the file name.
        assertEquals(Uri.parse(Backend.baseUrl() + "apk/xhb-V1.0.1.0.apk"), shadowRequest.getUri());

        // The request is marked successful before the broadcast, and the looper is idled so that
        // the receiver runs and starts the installer, which gets the file the download wrote.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);     // the system finishes it
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(shadowRequest.getDestination(), install.getData());
    }

    @Test
    public void anUpToDateAppAndAFailedCheckEachShowTheirHint() {
        // With this version reported as latest, the check finds nothing newer, so it shows a toast
        // and no update dialog.
        Backend.setLatestVersion("V1.0.0.1_20170119_release");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelp.awaitToast("已是最新版本~");
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogUpdate);

        // onError is called directly on a new subscriber instead of making the backend fail, and
        // its toast is read without running the looper.
        new UpdateCheckSubscriber(main, app).onError(new IOException("no route"));
        assertEquals("检测更新失败", ShadowToast.getTextOfLatestToast());
    }

    private static void click(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Fragment transactions run on the main looper, so it is idled before any check reads the
        // tabs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(MainActivity main, int tab, Class<? extends Fragment> type) {
        // All five tab views are checked, so that exactly the given one is selected, and each
        // attached fragment must be visible exactly when it is of the given type.
        for (int id : new int[]{R.id.xhbTVHome, R.id.xhbTVSort, R.id.xhbTVDai, R.id.xhbTVShop, R.id.xhbTVMine}) {
            assertEquals(id == tab, main.findViewById(id).isSelected());
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(type.isInstance(fragment), fragment.isVisible());
        }
    }
}
