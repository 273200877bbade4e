package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/** Stock diagnosis (诊股, 2776) from the stock page: the stock's diagnosis page with its price. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZhenguBrowserTest {

    @Test
    public void opensTheDiagnosisOfTheStockWithItsPrice() throws Exception {
        AppSupport.server();
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2205, "浦发银行", "600000");
        app.tap("zhengu");
        app.settle(2000);
        assertEquals(2776, RequestDispatcher.getCurrentPageId());
        ZhenguBrowser browser = (ZhenguBrowser) Ui.find(app.activity(), "browser");
        assertNotNull(browser);
        String url = Shadows.shadowOf(browser).getLastLoadedUrl();
        assertTrue(url, url.contains("/zhengu/index.html?stockcode=600000"));
        assertTrue(app.texts().contains("浦发银行"));
        String price = ZhenguBrowser.getStockPrice(browser);
        assertNotNull(price);
        assertTrue(price, price.matches("\\d+\\.\\d{2}"));
    }
}
