package com.evtanix.android.component.qs.huajin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import server.ClientRequest;

/** Huajin home grid with the credit login dialog (7340) and the web hall (7341). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HuajinTest {

    private static View inDialog(AppSupport app, String idName) {
        return WeituoSupport.dialog().findViewById(
                app.activity().getResources().getIdentifier(idName, "id", app.activity().getPackageName()));
    }

    @Test
    public void creditEntryLogsInTheCreditAccount() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7340, null);
        assertTrue(app.texts().toString(), app.texts().contains("融资融券") && app.texts().contains("网上营业厅"));
        BrokerSupport.tapRow(app, "融资融券");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("信用账号登录"));

        int before = AppSupport.server().requests().size();
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertEquals(before, AppSupport.server().requests().size());

        ((EditText) inDialog(app, "account_et")).setText("200000001");
        ((EditText) inDialog(app, "tranction_password_et")).setText("123456");
        WeituoSupport.tapInDialog(app, "ok_btn");
        boolean sent = false;
        List<ClientRequest> requests = AppSupport.server().requests();
        for (ClientRequest r : requests.subList(before, requests.size())) {
            sent |= r.frameId == 2602 && r.pageId == 1989 && "200000001".equals(r.ctrl(36698)) && "123456".equals(r.ctrl(36699));
        }
        assertTrue(sent);
    }

    @Test
    public void hallOpensWithTheCustomersKey() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7341, null);
        app.settle(2500);
        Browser browser = (Browser) app.activity().findViewById(
                app.activity().getResources().getIdentifier("huajin_hall_browser", "id", app.activity().getPackageName()));
        String url = ((ShadowWebView) Shadow.extract(browser)).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith("http://127.0.0.1:8090/huajin/hall/index.html?secretKey="));
        String key = url.substring(url.indexOf('=') + 1);
        assertEquals(WeituoSupport.ACCOUNT, AppSupport.h5().broker().secretKeys.get(key));
    }
}
