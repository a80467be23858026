/*
 * Robolectric tests of the login, registration and password reset screens against the local server
 * from ServerTestCase. Each screen is built fresh with buildActivity().setup(), filled through
 * type and submitted with a click. Input checks answer at once, so their toasts are read directly,
 * while server answers are awaited with await. Issued codes are read back with server.codeFor, and
 * success is checked through the finishing screen, the next MainActivity and the user stored by
 * UserUtils.
 */
package com.eldetia.InternetBar.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.eldetia.InternetBar.MainActivity;
import com.eldetia.InternetBar.R;
import com.eldetia.InternetBar.ServerTestCase;
import com.eldetia.InternetBar.user.activity.LoginActivity;
import com.eldetia.InternetBar.user.activity.RegisterActivity;
import com.eldetia.InternetBar.user.activity.ResetActivity;
import com.eldetia.InternetBar.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTestCase {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a new LoginActivity for every attempt, so no field or state carries over from an
     * earlier try.
     */
    private LoginActivity loginWith(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginChecksTheInputThenTheServerAndOpensTheMainScreen() {
        // The empty phone, the short phone and the empty password are all refused before any
        // request.
        loginWith("", "123456");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        loginWith("12345", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        loginWith("13800000001", "");
        assertEquals("请输入6-30字符的密码", ShadowToast.getTextOfLatestToast());

        // This password passes the local check but is refused by the server, so no login is
        // stored.
        loginWith("13800000001", "wrong1");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserUtils.isLogin(RuntimeEnvironment.getApplication()));

        // A correct login finishes the screen, opens MainActivity and stores the user returned by
        // the server.
        LoginActivity login = loginWith("13800000001", "123456");
        await(login::isFinishing);
        next(MainActivity.class);
        assertEquals("阿星", UserUtils.getUser(login).getUserNick());
        assertTrue(UserUtils.isLogin(login));
    }

    @Test
    public void registerWithTheTextedCodeLogsInAndOpensTheMainScreen() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13911112222");
        Button getCode = register.findViewById(R.id.btn_getcode);
        // Requesting a code starts a countdown on the button, which shows the remaining time and
        // cannot be clicked meanwhile.
        getCode.performClick();
        await(() -> getCode.getText().toString().endsWith("后可重发"));
        assertFalse(getCode.isClickable());

        type(register, R.id.et_nick, "新人");
        type(register, R.id.et_pwd, "secret1");
        // Picks a code sure to differ from the issued one: if the server issued 0000 the test
        // types 0001, otherwise 0000.
        type(register, R.id.et_code, "0000".equals(server.codeFor("13911112222")) ? "0001" : "0000");
        register.findViewById(R.id.btn_register).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The countdown is still running, so the button is made clickable by hand to request a
        // second code.
        getCode.setClickable(true);
        getCode.performClick();
        // Waits until the server holds a code for the phone, which is then typed in.
        await(() -> server.codeFor("13911112222") != null);
        type(register, R.id.et_code, server.codeFor("13911112222"));
        register.findViewById(R.id.btn_register).performClick();
        await(register::isFinishing);
        // the main screen starts a new task, so Back leaves no login screen under it
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags());
        next(MainActivity.class);
        assertEquals("新人", UserUtils.getUser(register).getUserNick());

        // A second registration with the same phone reaches the server and is refused there.
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13911112222");
        register.findViewById(R.id.btn_getcode).performClick();
        await(() -> server.codeFor("13911112222") != null);
        type(register, R.id.et_nick, "又一个");
        type(register, R.id.et_pwd, "secret1");
        type(register, R.id.et_code, server.codeFor("13911112222"));
        register.findViewById(R.id.btn_register).performClick();
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resetPasswordWithACodeReplacesTheOldOne() {
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
        type(reset, R.id.et_phone, "13800000002");
        reset.findViewById(R.id.btn_getcode).performClick();
        await(() -> server.codeFor("13800000002") != null);
        type(reset, R.id.et_code, server.codeFor("13800000002"));
        type(reset, R.id.et_pwd, "newpass1");
        reset.findViewById(R.id.btn_reset).performClick();
        await(reset::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.codeFor("13800000002"));

        loginWith("13800000002", "123456");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        LoginActivity login = loginWith("13800000002", "newpass1");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
