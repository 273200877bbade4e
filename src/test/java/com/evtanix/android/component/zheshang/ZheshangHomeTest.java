package com.evtanix.android.component.zheshang;

import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.ClientRequest;

/** Zheshang home (7320), trading home (7321) and loan menu (7322). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ZheshangHomeTest {

    @Test
    public void homeEntryOpensTheNewStockMenu() throws Exception {
        // the new-share menu needs the trading login
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7320, null);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("行情") && texts.contains("新股申购") && texts.contains("我的账户"));
        BrokerSupport.tapRow(app, "新股申购");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("新股发行预告"));
    }

    @Test
    public void tradingHomeAsksForTheCreditAccount() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7321, null);
        int before = AppSupport.server().requests().size();
        BrokerSupport.tapRow(app, "融资融券");
        app.settle(1500);
        boolean sent = false;
        List<ClientRequest> requests = AppSupport.server().requests();
        for (ClientRequest r : requests.subList(before, requests.size())) {
            sent |= r.frameId == 2602 && r.pageId == 1989 && "1".equals(r.ctrl(2916)) && "2020".equals(r.param("reqctrl"));
        }
        assertTrue(sent);
    }

    @Test
    public void loanMenuOpensTheLoanFrames() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7322, null);
        assertTrue(app.texts().toString(), app.texts().contains("按股数借款"));
        BrokerSupport.tapRow(app, "开通状态");
        assertTrue(app.texts().toString(), !app.texts().contains("开通贷款权限"));
    }
}
