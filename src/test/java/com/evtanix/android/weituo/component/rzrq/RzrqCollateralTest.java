package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;

/** 担保品划转 and 担保品查询: shares move between the accounts; the collateral list narrows by code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqCollateralTest {

    private static long shares(java.util.Map<String, Accounts.Holding> holdings, String code) {
        Accounts.Holding h = holdings.get(code);
        return h == null ? 0 : h.shares;
    }

    @Test
    public void transferInMovesShares() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        Accounts.Account ordinary = AppSupport.server().accounts().account(WeituoSupport.ACCOUNT);
        long before = shares(ordinary.holdings, "000001");
        long creditBefore = shares(RzrqTestSupport.credit().holdings, "000001");
        RzrqTestSupport.open(app, 2655);
        app.type("stockcode_et", "000001");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("平安银行"));
        app.type("rzrq_dbp_amount", "500");
        app.tap("rzrq_dbp_submit");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("担保品转入成功"));
        assertEquals(before - 500, shares(ordinary.holdings, "000001"));
        assertEquals(creditBefore + 500, shares(RzrqTestSupport.credit().holdings, "000001"));

        // more than is held is refused before anything is sent
        app.type("stockcode_et", "000001");
        app.settle(1500);
        app.type("rzrq_dbp_amount", "99999999");
        app.tap("rzrq_dbp_submit");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("不能超过最大可划转数量"));
    }

    @Test
    public void collateralListNarrowsByCode() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 3924);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行"));
        app.type("stockcode_et", "600519");
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("贵州茅台"));
        assertTrue(app.texts().toString(), !app.texts().contains("浦发银行"));
    }
}
