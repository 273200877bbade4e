package com.evtanix.android.component.huaxin;

import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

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
