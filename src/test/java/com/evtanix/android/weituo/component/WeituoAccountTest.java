package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;


import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import server.Accounts;

/**
 * The account functions of A-share trading: bank transfers and their records, the
 * password change, the risk assessment and the risk-warning stock agreement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoAccountTest {

    @Test
    public void bankTransfersMoveCashAndAreRecorded() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        Accounts.Account account = AppSupport.server().accounts().account(WeituoSupport.ACCOUNT);
        double cash = account.cash;
        WeituoSupport.open(app, 2643, null);
        assertTrue(((Spinner) Ui.find(app.activity(), "transfer_bank_spinner")).getCount() > 0);
        app.type("transfer_amount_et", "1000");
        app.type("transfer_password_et", WeituoSupport.PASSWORD);
        app.tap("transfer_btn");
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertEquals(cash + 1000, account.cash, 0.001);

        WeituoSupport.open(app, 2644, null);
        app.type("transfer_amount_et", "100000000");
        app.type("transfer_password_et", WeituoSupport.PASSWORD);
        app.tap("transfer_btn");
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertTrue(WeituoSupport.dialogTexts().contains("可取资金不足"));
        assertEquals(cash + 1000, account.cash, 0.001);

        WeituoSupport.open(app, 2668, null);
        assertTrue(app.texts().toString(), app.texts().contains("1000.00"));
    }

    @Test
    public void tradePasswordChangeNeedsTheOldPassword() throws Exception {
        AppSupport app = WeituoSupport.loggedIn("100000002", "654321");
        Accounts.Account account = AppSupport.server().accounts().account("100000002");
        WeituoSupport.open(app, 2620, null);
        app.type("formerpassword", "000000");
        app.type("newpassword", "112233");
        app.type("repeatpassword", "112233");
        app.tap("confirm");
        app.settle(1000);
        assertTrue(account.checkPassword("654321"));

        app.type("formerpassword", "654321");
        app.type("newpassword", "112233");
        app.type("repeatpassword", "112233");
        app.tap("confirm");
        app.settle(1500);
        assertTrue(account.checkPassword("112233"));
        account.setPassword("654321");
    }

    @Test
    public void riskTestAnswersGiveTheAssessment() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 3091, new RuntimeParam(5, 3812));
        RiskTest test = (RiskTest) Ui.find(app.activity(), "webview").getParent();
        test.requestRisk("answer:1D,2D,3C,4D,5B");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("评估完成，您的风险承受能力等级为：成长型"));
    }

    @Test
    public void riskWarningAgreementIsSignedForAnAccount() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 3911, null);
        assertTrue(app.texts().toString(), app.texts().contains("未签署"));
        ListView list = (ListView) Ui.find(app.activity(), "dragable_listview");
        list.performItemClick(list.getChildAt(0), 0, 0);
        app.settle(500);
        WeituoSupport.tapInDialog(app, "fxgpjy_sign_btn");
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertTrue(app.texts().toString(), app.texts().contains("已签署"));
    }

    @Test
    public void aScheduledTransferIsBookedAndListed() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 2645, null);
        app.tap("yyzz_account_tv");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = ((HexinSpinnerExpandView) popup.getContentView()).getAccountListView();
        banks.performItemClick(banks.getChildAt(0), 0, 0);
        app.settle(500);
        app.type("yyzz_amount_et", "500");
        app.type("yyzz_password_et", WeituoSupport.PASSWORD);
        app.tap("yyzz_agreement_cb");
        app.tap("yyzz_submit_btn");
        app.settle(500);
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("预约成功"));
        WeituoSupport.tapInDialog(app, "ok_btn");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().toString().contains("预约证券转银行"));
    }

    @Test
    public void communicationPasswordChangeNeedsTheOldPassword() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 2614, null);
        app.type("formerpassword", "000000");
        app.type("newpassword", "135790");
        app.type("repeatpassword", "135790");
        app.tap("confirm");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("原密码错误"));
        WeituoSupport.dialog().dismiss();

        app.type("formerpassword", WeituoSupport.PASSWORD);
        app.type("newpassword", "135790");
        app.type("repeatpassword", "135790");
        app.tap("confirm");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("通讯密码修改成功，请使用新密码重新登录"));
    }
}
