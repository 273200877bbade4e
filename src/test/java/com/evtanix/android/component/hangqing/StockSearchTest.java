package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The stock search (2299): matches by code or name prefix, and a match opens its stock page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockSearchTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuoteSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void typingListsMatchesAndTappingOneOpensItsPage() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2299, null);
        Ui.type(app, "search_input", "60");
        Ui.waitFor(1000);
        List<String> texts = Ui.texts(app);
        assertTrue(texts.toString(), texts.contains("浦发银行"));
        assertTrue(texts.contains("贵州茅台"));
        assertFalse(texts.contains("平安银行"));

        Ui.type(app, "search_input", "平安");
        Ui.waitFor(1000);
        texts = Ui.texts(app);
        assertTrue(texts.toString(), texts.contains("平安银行"));
        assertFalse(texts.contains("中国平安"));

        int before = server.requests().size();
        Ui.tap(app, "平安银行");
        Ui.waitFor(1000);
        boolean opened = false;
        for (ClientRequest r : server.requests().subList(before, server.requests().size())) {
            opened |= r.text().contains("stockcode=000001");
        }
        assertTrue(opened);
    }

    @Test
    public void noMatchShowsTheEmptyText() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2299, null);
        Ui.type(app, "search_input", "zzz");
        Ui.waitFor(1000);
        assertTrue(Ui.texts(app).contains("没有找到相关股票"));
    }
}
