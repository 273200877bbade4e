package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The queries of the credit account: assets and debts, the open contracts, the short sources. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqQueryTest {

    @Test
    public void queriesShowTheAccount() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2661);
        // the ratio is further down the field list: scrolled to as the user does
        android.widget.ListView fields = (android.widget.ListView) app.activity().findViewById(
                com.evtanix.plat.android.HongtaSecurity.R.id.rzrq_field_list);
        fields.setSelection(fields.getCount() - 1);
        app.settle(500);
        assertTrue(app.texts().toString(), app.texts().contains("维持担保比例"));
        RzrqTestSupport.open(app, 2663);
        assertTrue(app.texts().toString(), app.texts().contains("中国平安"));
        RzrqTestSupport.open(app, 2677);
        assertTrue(app.texts().toString(), app.texts().contains("融券券源查询"));
        assertTrue(app.texts().toString(), app.texts().contains("平安银行"));
        assertTrue(app.texts().toString(), !app.texts().contains("贵州茅台"));
    }

    @Test
    public void queriesNeedTheCreditLogin() throws Exception {
        AppSupport app = com.evtanix.plat.android.WeituoSupport.loggedIn(com.evtanix.plat.android.WeituoSupport.ACCOUNT,
                com.evtanix.plat.android.WeituoSupport.PASSWORD);
        com.evtanix.optimize.AppContext.getInstance().getUserInfo().setRzrqLoggedIn(false);
        RzrqTestSupport.open(app, 2663);
        assertTrue(app.texts().toString(), !app.texts().contains("中国平安"));
    }
}
