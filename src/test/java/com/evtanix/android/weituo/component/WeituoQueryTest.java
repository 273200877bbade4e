package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertTrue;

import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The queries of A-share trading (issue 7): new shares, rights issues, the query menu and the help. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoQueryTest {

    @Test
    public void newShareQuotaFollowsTheHoldings() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 3063, new RuntimeParam(5, 3058));
        assertTrue(app.texts().toString(), app.texts().contains("上海A股"));
        WeituoSupport.open(app, 3913, null);
        assertTrue(app.texts().toString(), app.texts().contains("10配3"));
    }

    @Test
    public void queryMenuOpensTheQueries() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        WeituoSupport.open(app, 2698, null);
        assertTrue(app.texts().toString(), app.texts().contains("委托与成交"));
        app.tap("历史委托");
        assertTrue(app.texts().toString(), app.texts().contains("操作/状态"));
        WeituoSupport.open(app, 2660, null);
        assertTrue(app.texts().toString(), app.texts().contains("交易时间"));
    }
}
