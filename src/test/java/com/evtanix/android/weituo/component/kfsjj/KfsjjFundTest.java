package com.evtanix.android.weituo.component.kfsjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/**
 * Open-end funds: opening fund company accounts after the account agreement (3048); a fixed
 * investment plan added, registered (checked by the page and the server), its amount changed (under
 * 100 is refused); the funds taking plans and the plans' web page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KfsjjFundTest {

    private static FundBook.Plan plan() throws Exception {
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.plans.clear();
            return book.plan("202001", 300);
        }
    }

    @Test
    public void companyAccountsAreOpenedAfterTheirAgreement() throws Exception {
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.accounts.remove("02");
            book.accounts.remove("03");
        }
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3046, 511, 4, null);
        FundSupport.find(app, KFSJJkh.class);
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("南方基金") && shown.contains("易方达基金"));
        app.tap("btn_select");
        app.tap("cxBtn");
        app.settle(1500);
        FundSupport.find(app, KfsjjKhAgreement.class);
        app.tap("kfsjj_agreement_agree");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("已开立基金账户：南方基金、易方达基金"));
        assertTrue(book.accounts.contains("02"));
        assertTrue(book.accounts.contains("03"));
    }

    @Test
    public void aPlansAmountIsChanged() throws Exception {
        FundBook.Plan plan = plan();
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 2619, 522, 4, null);
        FundSupport.find(app, KFSJJxyxg.class);
        app.tap("kfsjj_dt_fund");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("南方稳健成长"));
        FundSupport.choose(app, 0);
        app.type("kfsjj_dt_amount", "500");
        app.tap("kfsjj_dt_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("每期金额已改为500.00"));
        assertEquals(500, plan.amount, 0.001);
    }

    @Test
    public void lessThan100IsRefused() throws Exception {
        FundBook.Plan plan = plan();
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 2619, 522, 4, null);
        app.tap("kfsjj_dt_fund");
        FundSupport.choose(app, 0);
        app.type("kfsjj_dt_amount", "50");
        app.tap("kfsjj_dt_submit");
        app.settle(1000);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("定投金额不能低于100元"));
        assertEquals(300, plan.amount, 0.001);
    }

    @Test
    public void aNewPlanIsAdded() throws Exception {
        FundBook book = FundSupport.book();
        int plans = book.plans.size();
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3120, 521, 4, null);
        FundSupport.find(app, KFSJJxzxy.class);
        app.tap("kfsjj_dt_fund");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("南方高增长LOF"));
        FundSupport.choose(app, 0);
        app.type("kfsjj_dt_amount", "300");
        app.tap("kfsjj_dt_submit");
        app.settle(1500);
        assertEquals(plans + 1, book.plans.size());
        FundBook.Plan plan = book.plans.get(book.plans.size() - 1);
        assertEquals("160106", plan.code);
        assertEquals(300, plan.amount, 0.001);
    }

    @Test
    public void aPlanIsRegisteredAfterItsConfirmation() throws Exception {
        FundBook book = FundSupport.book();
        int plans = book.plans.size();
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3119, 795, 4, null);
        FundSupport.find(app, com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ.class);
        app.type("kfsjj_dt_code", "110022");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("易方达消费行业"));
        app.type("kfsjj_dt_amount", "800");
        app.type("kfsjj_dt_day", "8");
        app.tap("kfsjj_dt_submit");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("扣款日：每月8日"));
        assertEquals(plans, book.plans.size());
        FundSupport.ok(app);
        assertEquals(plans + 1, book.plans.size());
        FundBook.Plan plan = book.plans.get(book.plans.size() - 1);
        assertEquals("110022", plan.code);
        assertEquals(8, plan.day);
    }

    @Test
    public void thePlanFundsNarrowByCodeAndThePlanPageShows() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3122, 799, 4, null);
        FundSupport.find(app, com.evtanix.android.component.kfsjjdt.KFSJJjjdtxxcx.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("南方高增长LOF"));
        app.type("kfsjj_dt_code", "11002");
        app.type("kfsjj_dt_code", "110022");
        app.settle(1500);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("易方达消费行业"));
        assertTrue(FundSupport.shown(app), !FundSupport.shown(app).contains("南方高增长LOF"));

        FundSupport.open(app, 3825, 798, 4, null);
        com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb page = FundSupport.find(app,
                com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb.class);
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(
                com.evtanix.plat.android.HongtaSecurity.R.id.kfsjj_dt_web);
        String html = org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("基金定投说明"));
    }

    @Test
    public void aRegistrationIsCheckedByThePageThenByTheServer() throws Exception {
        FundBook book = FundSupport.book();
        int plans = book.plans.size();
        AppSupport app = FundSupport.loggedIn();
        FundSupport.open(app, 3119, 795, 4, null);
        app.type("kfsjj_dt_code", "110022");
        app.settle(1500);
        app.tap("kfsjj_dt_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请输入定投金额"));
        FundSupport.ok(app);
        app.type("kfsjj_dt_amount", "50");
        app.type("kfsjj_dt_day", "30");
        app.tap("kfsjj_dt_submit");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("扣款日应为1到28日"));
        FundSupport.ok(app);
        app.type("kfsjj_dt_day", "8");
        app.tap("kfsjj_dt_submit");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("定投金额不能低于100元"));
        assertEquals(plans, book.plans.size());
    }
}
