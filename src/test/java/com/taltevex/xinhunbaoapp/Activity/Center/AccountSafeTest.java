/*
 * Tests the account-safety screen and the three screens it opens against the test server, logged
 * in as the seeded user before each test. Each test types into a screen, clicks, waits for the
 * server's toast, and then checks both the visible panels and the user record the server kept,
 * comparing passwords as MD5 hex. The pay-password and phone screens first pass an SMS check
 * dialog, which passCheck fills with the code the server last sent to the given phone.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdateLoginPassActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdatePayPassActivity;
import com.taltevex.xinhunbaoapp.Activity.Center.AccountSafe.CenterUpdatePhoneActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.Encrypt.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static com.taltevex.xinhunbaoapp.TestHelp.type;
import static com.taltevex.xinhunbaoapp.TestHelp.click;
import static com.taltevex.xinhunbaoapp.TestHelp.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account-safety screen and the three screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeTest {

    /**
     * The number whose latest code is read back for the pay-password check dialog.
     */
    private static final String TEL = "13800138000";

    @Before
    public void setUp() {
        Backend.start();
        TestHelp.logInAsSeededUser();
    }

    /** Gets a code for the dialog's phone from the server and enters it. */
    private static void passCheck(Dialog dialog, String phone) {
        // Asks the server for a code first; the prompt toast marks that the code has been issued,
        // so lastCode can read it.
        dialog.findViewById(R.id.mCheckTVGetCode).performClick();
        awaitToast("请输入验证码");
        ((EditText) dialog.findViewById(R.id.mCheckETCodeinput)).setText(Backend.lastCode(phone));
        // Next sends the entered code to the server to be checked.
        dialog.findViewById(R.id.pop_input_pass_next).performClick();
    }

    @Test
    public void accountSafetyShowsTheUserAndOpensItsScreens() {
        CenterAccountSafeActivity activity = Robolectric.setupActivity(CenterAccountSafeActivity.class);
        // The screen shows the logged-in user's name.
        assertEquals("xhbuser", ((TextView) activity.findViewById(R.id.mAccountSafeTVName)).getText().toString());

        // Rows and screens pair up by index; the last two rows both open the pay-password screen.
        int[] rows = {R.id.mAccountSafeLLUpdateLoginPass, R.id.mAccountSafeLLUpdatePhone,
                R.id.mAccountSafeLLUpdatePayPass, R.id.mAccountSafeLLLostPayPass};
        Class<?>[] screens = {CenterUpdateLoginPassActivity.class, CenterUpdatePhoneActivity.class,
                CenterUpdatePayPassActivity.class, CenterUpdatePayPassActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Each getNextStartedActivity call takes that intent off the queue, so every click is
            // checked against the screen it started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changeLoginPassword() {
        CenterUpdateLoginPassActivity activity = Robolectric.setupActivity(CenterUpdateLoginPassActivity.class);
        // The old password is the seeded one, so the server accepts the change.
        type(activity, R.id.mUpdateLoginPassETLast, "123456");
        type(activity, R.id.mUpdateLoginPassETNew, "654321");
        activity.findViewById(R.id.mUpdateLoginPassTVNext).performClick();

        awaitToast("登录密码修改成功");
        // On success the form is hidden and the success panel is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mUpdateLoginPassLLSuccess).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mUpdateLoginPassLLContent).getVisibility());
        assertEquals("登录密码设置成功", ((TextView) activity.findViewById(R.id.mUpdateLoginPassTVSuccess)).getText().toString());
        // The server keeps the MD5 hex of the new password, so the hash of the typed text must
        // match it.
        assertEquals(MD5.MD5Encode("654321"), Backend.user("xhbuser").password);
    }

    @Test
    public void loginPasswordChecksItsInputsAndShowsAWrongOldPassword() {
        CenterUpdateLoginPassActivity activity = Robolectric.setupActivity(CenterUpdateLoginPassActivity.class);
        // The empty-field hints come in order, old password and then new, and are raised on the
        // device before any request is sent.
        assertEquals("原密码不能为空~", click(activity, R.id.mUpdateLoginPassTVNext));
        type(activity, R.id.mUpdateLoginPassETLast, "111111");
        assertEquals("新密码不能为空~", click(activity, R.id.mUpdateLoginPassTVNext));

        type(activity, R.id.mUpdateLoginPassETNew, "654321");
        // A wrong old password passes the local checks, and the server then refuses it.
        activity.findViewById(R.id.mUpdateLoginPassTVNext).performClick();
        awaitToast("原登录密码错误");
        // After the refusal the form stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mUpdateLoginPassLLContent).getVisibility());
        // The refused change leaves the stored password at the hash of the seeded one.
        assertEquals(MD5.MD5Encode("123456"), Backend.user("xhbuser").password);
    }

    @Test
    public void setPayPasswordAfterTheSmsCheck() {
        CenterUpdatePayPassActivity activity = Robolectric.setupActivity(CenterUpdatePayPassActivity.class);
        // Opening the pay-password screen shows the check dialog before the form can be used.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        passCheck(dialog, TEL);
        awaitToast("身份验证成功~");
        // A passed check closes the dialog so the form can be filled in.
        assertFalse(dialog.isShowing());

        type(activity, R.id.mUpdatePayPassETLast, "246810");
        type(activity, R.id.mUpdatePayPassETNew, "246810");
        activity.findViewById(R.id.mUpdatePayPassTVNext).performClick();
        awaitToast("支付密码设置成功");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mUpdatePayPassLLSuccess).getVisibility());
        // The pay password is stored as MD5 hex, the same as the login password.
        assertEquals(MD5.MD5Encode("246810"), Backend.user("xhbuser").pay_password);
    }

    @Test
    public void payPasswordChecksItsInputsAndAWrongCodeKeepsTheDialog() {
        CenterUpdatePayPassActivity activity = Robolectric.setupActivity(CenterUpdatePayPassActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Walks the local rules in order: empty, shorter than 6, longer than 24 (25 digits), empty
        // confirmation, and a mismatch; each case stops before any request is sent.
        assertEquals("支付密码不能为空~", click(activity, R.id.mUpdatePayPassTVNext));
        type(activity, R.id.mUpdatePayPassETLast, "12345");
        assertEquals("支付密码需要设置6~24位~", click(activity, R.id.mUpdatePayPassTVNext));
        type(activity, R.id.mUpdatePayPassETLast, "1234567890123456789012345");
        assertEquals("支付密码需要设置6~24位~", click(activity, R.id.mUpdatePayPassTVNext));
        type(activity, R.id.mUpdatePayPassETLast, "123456");
        assertEquals("确认支付密码不能为空~", click(activity, R.id.mUpdatePayPassTVNext));
        type(activity, R.id.mUpdatePayPassETNew, "654321");
        assertEquals("两次输入支付密码需要相同~", click(activity, R.id.mUpdatePayPassTVNext));
        // None of the refused inputs reached the pay-password endpoint.
        assertTrue(Backend.calls("person/mdpaypwd").isEmpty());

        // a wrong SMS code shows the wrong-code row and keeps the dialog open
        dialog.findViewById(R.id.mCheckTVGetCode).performClick();
        awaitToast("请输入验证码");
        // Picks a code that is sure to differ from the one the server sent.
        String wrong = Backend.lastCode(TEL).equals("000000") ? "111111" : "000000";
        ((EditText) dialog.findViewById(R.id.mCheckETCodeinput)).setText(wrong);
        dialog.findViewById(R.id.pop_input_pass_next).performClick();
        awaitToast("验证码错误");
        // The wrong-code row is shown while the dialog stays open for another try.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mCheckLLCodeWrong).getVisibility());
        assertTrue(dialog.isShowing());

        // closing the dialog leaves the screen
        dialog.findViewById(R.id.pop_input_pass_close).performClick();
        // Closing the dialog without passing the check finishes the whole screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bindANewPhoneAfterTheSmsCheck() {
        CenterUpdatePhoneActivity activity = Robolectric.setupActivity(CenterUpdatePhoneActivity.class);
        assertEquals("手机号不能为空~", click(activity, R.id.mUpdatePhoneTVNext));
        // A ten-digit number fails the phone-format rule.
        type(activity, R.id.mUpdatePhoneETNew, "1390013900");
        assertEquals("手机号不正确~", click(activity, R.id.mUpdatePhoneTVNext));
        // An empty or malformed number stops before the check dialog opens.
        assertEquals(null, ShadowDialog.getLatestDialog());

        String phone = "13900139000";
        type(activity, R.id.mUpdatePhoneETNew, phone);
        activity.findViewById(R.id.mUpdatePhoneTVNext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code is requested and checked for the new number, not the account's current one.
        passCheck(dialog, phone);

        awaitToast("手机号绑定成功");
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mUpdatePhoneLLSuccess).getVisibility());
        // The server's record now holds the new number.
        assertEquals(phone, Backend.user("xhbuser").mobile);
    }
}
