/*
 * Robolectric tests for the account, personal info, feedback and About screens. setUp starts a
 * fresh Backend, keeps the seeded user's record for the field checks and logs that user in. Each
 * test opens one screen and waits for its Backend data to show. The About tests also cover both
 * outcomes of the update check and the permission step that comes before a download.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.app.DownloadManager;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

import static com.taltevex.xinhunbaoapp.TestHelp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My account, personal info, feedback and About with its update check. */
@RunWith(RobolectricTestRunner.class)
public class CenterScreensTest {

    /**
     * The order counts: assertArrayEquals checks the requested permissions in this exact order.
     */
    private static final String[] DOWNLOAD_PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context ctx;
    private Backend.User user;

    @Before
    public void setUp() {
        Backend.start();
        ctx = BaseApplication.getAppContext();
        // This is the Backend's own record, so the checks compare screens with server data rather
        // than fixed text.
        user = Backend.user("xhbuser");
        TestHelp.logInAsSeededUser();
    }

    @Test
    public void myAccountShowsTheBalance() {
        CenterMyAccountActivity activity = Robolectric.setupActivity(CenterMyAccountActivity.class);
        assertEquals("我的账户", text(activity, R.id.xhbToolBarTVTitle));
        // The balance must equal the Backend money string exactly, with no formatting added.
        TestHelp.await(() -> user.money.equals(text(activity, R.id.mMyAccountTVRedBean)));
    }

    @Test
    public void personalInfoShowsTheProfile() {
        CenterPersionalActivity activity = Robolectric.setupActivity(CenterPersionalActivity.class);
        TestHelp.await(() -> "xhbuser".equals(text(activity, R.id.mPersionalTVName)));
        assertEquals(user.name, text(activity, R.id.mPersionalTVRealName));
        // Sex "0" maps to one label and any other value to the other.
        assertEquals(user.sex.equals("0") ? "男" : "女", text(activity, R.id.mPersionalTVSex));
        assertEquals(user.birthday, text(activity, R.id.mPersionalTVBirth));
    }

    @Test
    public void feedbackChecksCountsAndSends() {
        CenterAdviceActivity activity = Robolectric.setupActivity(CenterAdviceActivity.class);
        // The send action is the toolbar's text button, which this screen makes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.xhbToolBarTVText).getVisibility());
        assertEquals("0/200", text(activity, R.id.mTVAdviceWordNum));
        EditText box = (EditText) activity.findViewById(R.id.mETAdviceWord);
        // Text of spaces only counts as empty, so the content is trimmed before the empty check.
        box.setText("   ");
        activity.findViewById(R.id.xhbToolBarTVText).performClick();
        assertEquals("发送不能为空~", ShadowToast.getTextOfLatestToast());

        char[] tooLong = new char[250];
        Arrays.fill(tooLong, 'a');
        box.setText(new String(tooLong));
        // 250 characters typed leave 200 counted, so the box caps input at 200.
        assertEquals("200/200", text(activity, R.id.mTVAdviceWordNum));
        box.setText(" 很好用 ");
        // The counter includes the padding spaces (5), but the stored advice below is trimmed to
        // the three characters.
        assertEquals("5/200", text(activity, R.id.mTVAdviceWordNum));
        activity.findViewById(R.id.xhbToolBarTVText).performClick();
        TestHelp.awaitToast("感谢您的反馈");
        // After a successful send the box is cleared, and exactly one advice is stored under user
        // id "1".
        assertEquals("", box.getText().toString());
        assertEquals(1, Backend.advices().size());
        assertEquals("很好用", Backend.advices().get(0).advice);
        assertEquals("1", Backend.advices().get(0).user_id);
    }

    @Test
    public void aboutShowsTheVersionAndDownloadsANewerOneWithPermission() {
        CenterAboutActivity activity = Robolectric.setupActivity(CenterAboutActivity.class);
        assertEquals("For Android " + "V1.0.0.1_20170119_release", text(activity, R.id.mAboutTVshowVersion));
        SimpleDraweeView logo = (SimpleDraweeView) activity.findViewById(R.id.mAboutIVLogo);
        SimpleDraweeView qrCode = (SimpleDraweeView) activity.findViewById(R.id.mAboutIVercode);
        // Both images count as loaded once their drawee controllers are set.
        TestHelp.await(() -> logo.hasController() && qrCode.hasController());

        activity.findViewById(R.id.mAboutLLCheckUpdate).performClick();
        // The Backend's default latest version differs from the app's, so the check shows the
        // update dialog and the update label.
        TestHelp.await(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdate);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mAboutTVUpdate).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping update closes the dialog and asks for permissions with code 111. No download is
        // queued until they are granted.
        dialog.findViewById(R.id.dialogUpdateBTNUpdate).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(DOWNLOAD_PERMS, request.requestedPermissions);
        DownloadManager downloads = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // The grant is made on the shadow and the result is passed to the callback by hand. Only
        // then is one download request queued.
        shadowOf(activity.getApplication()).grantPermissions(DOWNLOAD_PERMS);
        activity.onRequestPermissionsResult(111, DOWNLOAD_PERMS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void aboutSaysUpToDate() {
        // A latest version equal to the installed one gives the up-to-date toast, no label and no
        // dialog.
        Backend.setLatestVersion("V1.0.0.1_20170119_release");
        CenterAboutActivity activity = Robolectric.setupActivity(CenterAboutActivity.class);
        activity.findViewById(R.id.mAboutLLCheckUpdate).performClick();
        TestHelp.awaitToast("已是最新版本~");
        assertEquals(View.GONE, activity.findViewById(R.id.mAboutTVUpdate).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
