package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The quote-service login (LoginQSNew): a phone number registers by SMS (the password comes back
 * into the password field), then logs in; an empty or malformed number is refused with its alert.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginQSNewTest {

    private static AppSupport openLogin() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 6628, null);
        app.settle(1000);
        assertTrue(app.activity() instanceof LoginAndRegisterActivity);
        return app;
    }

    /** The texts of the dialog last shown. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String dialogText() {
        return dialogTexts().toString();
    }

    @Test
    public void registerBySmsThenLogin() throws Exception {
        AppSupport app = openLogin();
        app.type("edit_username_qs_new", "13300001111");
        app.tap("btn_register_qs_new");
        app.settle(1500);
        EditText password = (EditText) Ui.find(app.activity(), "edit_password_qs_new");
        String given = password.getText().toString();
        assertEquals(given, 6, given.length());

        app.tap("btn_login_qs_new");
        app.settle(2000);
        assertFalse(app.activity() instanceof LoginAndRegisterActivity);
        assertEquals("13300001111", QuoteSupport.user(AppSupport.server()));
    }

    /**
     * The login the trading tab asks for first: a wrong password shows the server's message;
     * 跳过 leaves the login for the trading login, which doesn't ask for it again at once.
     */
    @Test
    public void wrongPasswordShowsTheServersMessageAndSkipLeaves() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("交易");
        assertTrue(app.activity() instanceof LoginAndRegisterActivity);
        app.type("edit_username_qs_new", "13800000001");
        app.type("edit_password_qs_new", "111111");
        app.tap("btn_login_qs_new");
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == null || !dialogTexts().contains("用户名或密码错误")); i++) {
            app.settle(100);
        }
        assertTrue(dialogText(), dialogTexts().contains("用户名或密码错误"));
        ShadowDialog.getLatestDialog().dismiss();

        app.tap("跳过");
        assertFalse(app.activity() instanceof LoginAndRegisterActivity);
        assertTrue(app.texts().toString(), Ui.find(app.activity(), "weituo_edit_account") != null);
    }

    @Test
    public void refusesEmptyOrMalformedPhone() throws Exception {
        AppSupport app = openLogin();
        app.tap("btn_register_qs_new");
        assertTrue(dialogText(), dialogText().contains("请输入手机号码"));
        ShadowDialog.getLatestDialog().dismiss();

        app.type("edit_username_qs_new", "1330000");
        app.tap("btn_register_qs_new");
        assertTrue(dialogText(), dialogText().contains("手机号码格式不正确"));
        ShadowDialog.getLatestDialog().dismiss();

        app.tap("btn_login_qs_new");
        assertTrue(dialogText(), dialogTexts().contains("密码不能为空"));
        assertTrue(app.activity() instanceof LoginAndRegisterActivity);
    }
}
