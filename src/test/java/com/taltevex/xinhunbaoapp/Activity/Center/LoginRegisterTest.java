/*
 * Robolectric tests for login and registration against a fresh Backend. No user is logged in at
 * the start, so stored preferences begin empty. Login tests check what the login screen writes to
 * shared preferences and which screen it opens next. Registration tests follow the form checks in
 * their fixed order, then the SMS code dialog, then what the server keeps. filledRegister gives
 * the later tests a form that passes every local check.
 */
package com.taltevex.xinhunbaoapp.Activity.Center;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltevex.xinhunbaoapp.Activity.Common.CommonURLActivity;
import com.taltevex.xinhunbaoapp.Main.BaseApplication;
import com.taltevex.xinhunbaoapp.Main.MainActivity;
import com.taltevex.xinhunbaoapp.R;
import com.taltevex.xinhunbaoapp.TestHelp;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.SharedPreferencesUtil;
import com.taltevex.xinhunbaoapp.Utils.Encrypt.MD5;
import com.taltevex.xinhunbaoapp.Widget.Dialog.DialogCheck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.taltevex.xinhunbaoapp.TestHelp.type;
import static com.taltevex.xinhunbaoapp.TestHelp.click;
import static com.taltevex.xinhunbaoapp.TestHelp.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, and register with the agreement link and the SMS check dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /**
     * A number other than the seeded user's; the Backend's last sent code is looked up by it.
     */
    private static final String PHONE = "13900139000";
    private Context ctx;

    @Before
    public void setUp() {
        Backend.start();
        ctx = BaseApplication.getAppContext();
    }

    /**
     * Ticks the agreement and fills every field, so pressing register goes straight to the code
     * dialog.
     */
    private static RegisterActivity filledRegister(String name, String password) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        activity.findViewById(R.id.registerIVAgree).performClick();
        type(activity, R.id.registerName, name);
        type(activity, R.id.registerMail, "new@example.com");
        type(activity, R.id.registerPassword, password);
        type(activity, R.id.registerPhone, PHONE);
        return activity;
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The padded name is stored as "xhbuser", so the name is trimmed before use.
        type(activity, R.id.loginName, " xhbuser ");
        type(activity, R.id.loginPassword, "123456");
        activity.findViewById(R.id.loginButtun).performClick();

        TestHelp.await(() -> SharedPreferencesUtil.getMark(ctx, "isLogin"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xhbuser", SharedPreferencesUtil.getString(ctx, "username"));
        // The password is stored as the MD5 of the typed text, not the text itself.
        assertEquals(MD5.MD5Encode("123456"), SharedPreferencesUtil.getString(ctx, "password"));
        assertEquals("1", SharedPreferencesUtil.getString(ctx, "userId"));
        assertEquals("13800138000", SharedPreferencesUtil.getString(ctx, "tel"));
        // The session token kept on the device is the Backend user's token.
        assertEquals(Backend.user("xhbuser").token, SharedPreferencesUtil.getString(ctx, "token"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.loginToRegisterButtun).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // click returns the latest toast text. The name is checked before the password.
        assertEquals("用户名不能为空~", click(activity, R.id.loginButtun));
        type(activity, R.id.loginName, "xhbuser");
        assertEquals("密码不能为空~", click(activity, R.id.loginButtun));

        type(activity, R.id.loginPassword, "654321");
        click(activity, R.id.loginButtun);
        awaitToast("用户名或密码错误");
        // A refused login leaves the session unset, userId empty and no screen started.
        assertFalse(SharedPreferencesUtil.getMark(ctx, "isLogin"));
        assertEquals("", SharedPreferencesUtil.getString(ctx, "userId"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerOpensTheAgreementAndRegistersAfterTheSmsCode() {
        RegisterActivity activity = filledRegister("newuser", "abcdef");
        String agreement = Backend.baseUrl() + "page/agreement";
        // The agreement link arrives from the Backend later, so the tap is repeated until it opens
        // CommonURLActivity with that URL.
        TestHelp.await(() -> {                                    // a tap opens the link once it has come
            activity.findViewById(R.id.registerTVAgree).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            return agreement.equals(next.getStringExtra("URLSTR"))
                    && CommonURLActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // With all fields valid, register opens the check dialog rather than sending at once.
        activity.findViewById(R.id.registerButtun).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogCheck && dialog.isShowing());
        TextView getCode = (TextView) dialog.findViewById(R.id.mCheckTVGetCode);
        getCode.performClick();
        // Asking for a code makes the Backend record one for PHONE and starts a countdown whose
        // label ends in seconds.
        TestHelp.await(() -> Backend.lastCode(PHONE) != null && "请输入验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(getCode.getText().toString().endsWith("秒"));

        ((EditText) dialog.findViewById(R.id.mCheckETCodeinput)).setText(Backend.lastCode(PHONE));
        // The code the Backend recorded completes registration. The countdown label resets, the
        // dialog closes and the form activity finishes.
        dialog.findViewById(R.id.pop_input_pass_next).performClick();
        awaitToast("注册成功");
        assertEquals("重新发送", getCode.getText().toString());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Backend.User user = Backend.user("newuser");
        // The server stores the MD5 of the password together with the phone and email from the
        // form.
        assertEquals(MD5.MD5Encode("abcdef"), user.password);
        assertEquals(PHONE, user.mobile);
        assertEquals("new@example.com", user.email);
    }

    @Test
    public void registerChecksTheAgreementAndEveryField() {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // Checks run in this order: agreement, name, email, password, password length, phone. No
        // dialog appears until all pass.
        assertEquals("请接受用户注册协议~", click(activity, R.id.registerButtun));
        activity.findViewById(R.id.registerIVAgree).performClick();
        assertTrue(activity.findViewById(R.id.registerIVAgree).isSelected());

        assertEquals("用户名不能为空~", click(activity, R.id.registerButtun));
        type(activity, R.id.registerName, "newuser");
        assertEquals("邮箱不能为空~", click(activity, R.id.registerButtun));
        type(activity, R.id.registerMail, "new@example.com");
        assertEquals("密码不能为空~", click(activity, R.id.registerButtun));
        type(activity, R.id.registerPassword, "12345");
        // Lengths 5 and 25 are refused and 24 passes, so 6 to 24 is allowed inclusive.
        assertEquals("需设置6~24位密码", click(activity, R.id.registerButtun));
        type(activity, R.id.registerPassword, "1234567890123456789012345");
        assertEquals("需设置6~24位密码", click(activity, R.id.registerButtun));
        type(activity, R.id.registerPassword, "123456789012345678901234");
        assertEquals("手机号不能为空~", click(activity, R.id.registerButtun));
        assertNull(ShadowDialog.getLatestDialog());

        type(activity, R.id.registerPhone, PHONE);
        // The agreement image toggles, so a second tap clears the tick and blocks registration
        // again.
        activity.findViewById(R.id.registerIVAgree).performClick();
        assertFalse(activity.findViewById(R.id.registerIVAgree).isSelected());
        assertEquals("请接受用户注册协议~", click(activity, R.id.registerButtun));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongCodeIsRefusedAndATakenNameIsNotRegistered() {
        // A taken name passes every local check; only the server refuses it, after the code step.
        RegisterActivity activity = filledRegister("xhbuser", "abcdef");
        activity.findViewById(R.id.registerButtun).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = (EditText) dialog.findViewById(R.id.mCheckETCodeinput);
        // Clearing toasts first makes sure the expected toast comes from this click. An empty code
        // is refused before any code is requested.
        ShadowToast.reset();
        dialog.findViewById(R.id.pop_input_pass_next).performClick();
        assertEquals("请输入验证码~", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.mCheckTVGetCode).performClick();
        TestHelp.await(() -> Backend.lastCode(PHONE) != null);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        code.setText(Backend.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.pop_input_pass_next).performClick();
        awaitToast("验证码错误");
        // A wrong code shows the error row and keeps the dialog open.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mCheckLLCodeWrong).getVisibility());
        assertTrue(dialog.isShowing());

        code.setText(Backend.lastCode(PHONE));
        dialog.findViewById(R.id.pop_input_pass_next).performClick();
        awaitToast("用户名已存在");
        // The refused registration leaves the existing user's password and phone as they were.
        assertEquals(MD5.MD5Encode("123456"), Backend.user("xhbuser").password);
        assertEquals("13800138000", Backend.user("xhbuser").mobile);
        assertFalse(activity.isFinishing());                      // the form stays to be corrected
        assertEquals("xhbuser", TestHelp.text(activity, R.id.registerName));
    }
}
