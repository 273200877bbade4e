package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.CreditAccount;

/** 专项融资买入: the quota agreement is asked for first; once accepted the buy opens a special contract. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqZxOrderTest {

    @Test
    public void specialMarginBuyNeedsTheAgreement() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2647);
        RzrqTestSupport.tapRow(app, (ListView) app.activity().findViewById(R.id.rzrq_menu), 11);
        ((EditText) RzrqTestSupport.inDialog(R.id.rzrq_zx_account)).setText(RzrqTestSupport.CREDIT_ACCOUNT);
        ((EditText) RzrqTestSupport.inDialog(R.id.rzrq_zx_password)).setText(RzrqTestSupport.ZX_PASSWORD);
        RzrqTestSupport.inDialog(R.id.rzrq_zx_ok).performClick();
        app.settle(1500);
        RzrqTestSupport.ok(app);

        CreditAccount c = RzrqTestSupport.credit();
        int contracts = c.contracts.size();
        RzrqTestSupport.open(app, 2694);
        app.type("stockcode_et", "600000");
        app.settle(1500);
        // a price above the market's (which moves every second): the buy is filled at once
        double price = AppSupport.server().market().stock("600000").price();
        app.type("rzrq_price_et", String.format(java.util.Locale.ROOT, "%.2f", price * 1.01));
        app.type("rzrq_quantity_et", "100");
        app.tap("rzrq_entrust");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("专项融资融券合同"));
        assertEquals(contracts, c.contracts.size());

        RzrqTestSupport.ok(app);
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("委托成功"));
        CreditAccount.Contract k = c.contracts.get(c.contracts.size() - 1);
        assertTrue(k.zx && k.financing);
        assertEquals("600000", k.code);
    }
}
