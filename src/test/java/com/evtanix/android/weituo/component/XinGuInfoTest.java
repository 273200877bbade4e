package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockPageInfo;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The details of a new share being issued (frame 7361): its fields from the new-share
 * feed, and subscribing it from there.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XinGuInfoTest {

    private static void openShare(AppSupport app, String name, String code) {
        WeituoSupport.open(app, XinGuFaXing.INFO_FRAME, new RuntimeParam(21, new StockPageInfo(name, code)));
        app.settle(2000);
    }

    @Test
    public void showsTheShareAndSubscribesIt() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        openShare(app, "无此股", "000000");
        assertTrue(app.texts().toString(), app.texts().contains("未找到该新股的信息"));

        openShare(app, "华康申购", "732166");
        assertTrue(app.texts().toString(), app.texts().contains("华康申购"));
        assertTrue(app.texts().toString(), app.texts().contains("18.56"));
        assertTrue(app.texts().toString(), app.texts().contains("申购代码"));
        app.tap("xgmx_buy_btn");
        app.settle(2000);
        assertEquals("732166", ((TextView) Ui.find(app.activity(), "xgsg_code")).getText().toString());
    }
}
