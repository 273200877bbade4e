package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.evtanix.optimize.AppContext;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 融资融券 (RzrqFirstPage, 2647): the credit login, the summary and the special quota's login. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqFirstPageTest {

    /** The special quota's menu item (after its group title). */
    private static final int ZX_ITEM = 11;

    private static void zxLogin(AppSupport app, String password) {
        RzrqTestSupport.tapRow(app, (ListView) app.activity().findViewById(R.id.rzrq_menu), ZX_ITEM);
        ((EditText) RzrqTestSupport.inDialog(R.id.rzrq_zx_account)).setText(RzrqTestSupport.CREDIT_ACCOUNT);
        ((EditText) RzrqTestSupport.inDialog(R.id.rzrq_zx_password)).setText(password);
        RzrqTestSupport.inDialog(R.id.rzrq_zx_ok).performClick();
        app.settle(1500);
    }

    /** From the launcher: the trading tab's logins, the trading menu's 融资融券 and its credit login. */
    @Test
    public void theTradingMenuLeadsToTheCreditLoginAndHome() throws Exception {
        AppSupport app = WeituoSupport.viaTradingTab(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        app.tap("融资融券");
        ((EditText) RzrqTestSupport.inDialog(R.id.account_et)).setText(RzrqTestSupport.CREDIT_ACCOUNT);
        ((EditText) RzrqTestSupport.inDialog(R.id.tranction_password_et)).setText(RzrqTestSupport.CREDIT_PASSWORD);
        ((AlertDialog) WeituoSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(2000);
        assertTrue(AppContext.getInstance().getUserInfo().isRzrqLoggedIn());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("维持担保比例", "融资买入 / 担保品买入")));
    }

    @Test
    public void wrongCreditPasswordIsRefused() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        AppContext.getInstance().getUserInfo().setRzrqLoggedIn(false);
        RzrqTestSupport.open(app, 2647);
        ((EditText) RzrqTestSupport.inDialog(R.id.rzrq_zx_account)).setText(RzrqTestSupport.CREDIT_ACCOUNT);
        ((EditText) RzrqTestSupport.inDialog(R.id.rzrq_zx_password)).setText("000000");
        RzrqTestSupport.inDialog(R.id.rzrq_zx_ok).performClick();
        app.settle(1500);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("信用账户密码错误"));
        assertFalse(AppContext.getInstance().getUserInfo().isRzrqLoggedIn());
    }

    @Test
    public void summaryAndSpecialLogin() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2647);
        assertTrue(app.texts().toString(), app.texts().contains("维持担保比例"));
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.endsWith("%")));

        zxLogin(app, "000000");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("专项账号或密码错误"));
        RzrqTestSupport.ok(app);

        zxLogin(app, RzrqTestSupport.ZX_PASSWORD);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("专项账户登录成功"));
        RzrqTestSupport.ok(app);
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("专项融资买入"));
    }
}
