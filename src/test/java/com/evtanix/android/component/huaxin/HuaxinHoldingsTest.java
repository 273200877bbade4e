package com.evtanix.android.component.huaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.Accounts;

/** The Huaxin holdings page (7311) and the wealth centre (7312) with the wealth products held. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HuaxinHoldingsTest {

    @Test
    public void holdingsShowCapitalStocksAndWealthProducts() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7311, null);
        app.settle(3000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("浦发银行"));
        assertTrue(texts.toString(), texts.contains("现金管理1号 XA0001"));
        // 总市值: the stocks' market value with the wealth products' added once
        double stocks = 0;
        for (Accounts.Holding h : AppSupport.server().accounts().account(WeituoSupport.ACCOUNT).holdings.values()) {
            stocks += h.shares * AppSupport.server().market().stock(h.code).price();
        }
        double wealth = Double.parseDouble(((TextView) Ui.find(app.activity(), "tv_value_licai")).getText().toString());
        double worth = Double.parseDouble(((TextView) Ui.find(app.activity(), "totalworth_value")).getText().toString());
        assertEquals(stocks + wealth, worth, 500);

        app.tap("top_gupiao");
        assertTrue(!app.texts().contains("浦发银行"));
    }

    @Test
    public void wealthCentreListsTheProductsHeld() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7312, null);
        app.settle(2500);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("理财产品"));
        assertTrue(texts.toString(), texts.contains("现金管理1号 XA0001"));
    }
}
