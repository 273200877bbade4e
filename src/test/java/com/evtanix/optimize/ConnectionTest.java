package com.evtanix.optimize;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.Market;
import server.Session;
import server.StubServer;

/** The connection to the broker server: reconnecting, the start-up sync, the trading login's refusals. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConnectionTest {

    @Test
    public void afterTheServerDropsTheConnectionTheAppConnectsAgainAndIsAnswered() throws Exception {
        AppSupport app = AppSupport.launch();
        StubServer server = AppSupport.server();
        List<Session> before = new ArrayList<>(server.sessions());
        assertFalse("connected at the start", before.isEmpty());
        for (Session s : before) {
            s.close();
        }
        for (int i = 0; i < 40 && before.containsAll(server.sessions()); i++) {
            app.settle(500);
        }
        assertFalse("a new session after the drop", before.containsAll(server.sessions()));

        int asked = server.requests().size();
        QuoteSupport.openStock(app, 2205, "贵州茅台", "600519");
        app.settle(1500);
        assertTrue(server.requests().subList(asked, server.requests().size()).stream()
                .anyMatch(r -> r.text().contains("600519")));
        Market.Stock stock = server.market().stock("600519");
        double price = Double.parseDouble(((TextView) Ui.find(app.activity(), "headline_price")).getText().toString());
        assertTrue(price >= stock.limitDown() && price <= stock.limitUp());
    }

    @Test
    public void theBrokerConfigIsSyncedAtTheStartAndSaved() throws Exception {
        StubServer server = AppSupport.server();
        int asked = server.requests().size();
        AppSupport app = AppSupport.launch();
        app.settle(1000);
        assertTrue(server.requests().subList(asked, server.requests().size()).stream()
                .anyMatch(r -> r.frameId == 1005 && r.pageId == 1005));
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qsconfig.dat");
        assertTrue("qsconfig.dat saved", saved.isFile());
        byte[] sent = new String(Files.readAllBytes(server.dataFile("qsconfig.json")), StandardCharsets.UTF_8)
                .getBytes(Charset.forName("GBK"));
        assertArrayEquals("the config the server sent", sent, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void tradingLoginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        AppSupport app = AppSupport.launch();
        WeituoSupport.userLogin(app);
        WeituoSupport.open(app, 2602, null);
        app.type("weituo_edit_account", "");
        app.type("weituo_edit_trade_password", WeituoSupport.PASSWORD);
        app.tap("weituo_btn_login");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("请输入账号"));
        WeituoSupport.dialog().dismiss();

        app.type("weituo_edit_account", WeituoSupport.ACCOUNT);
        app.type("weituo_edit_trade_password", "");
        app.tap("weituo_btn_login");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("请输入交易密码"));
        WeituoSupport.dialog().dismiss();

        app.type("weituo_edit_trade_password", "999999");
        app.tap("weituo_btn_login");
        app.settle(2000);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("交易密码错误，请重新输入"));
        assertNotNull("still on the login", Ui.find(app.activity(), "weituo_btn_login"));
    }
}
