package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The stock search (2299): matches by code, name or initials prefix, and a match opens its stock page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockSearchTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    /** From the drawer's 股票搜索: a code, a name or the name's pinyin initials list the matches. */
    @Test
    public void typingListsMatchesAndTappingOneOpensItsPage() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("自选");
        app.tap("菜单");
        app.tap("股票搜索");
        app.type("search_input", "gzmt");
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("贵州茅台"));
        app.type("search_input", "payh");
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("平安银行"));
        assertFalse(app.texts().contains("中国平安"));

        app.type("search_input", "60");
        app.settle(1000);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("浦发银行"));
        assertTrue(texts.contains("贵州茅台"));
        assertFalse(texts.contains("平安银行"));

        app.type("search_input", "平安");
        app.settle(1000);
        texts = app.texts();
        assertTrue(texts.toString(), texts.contains("平安银行"));
        assertFalse(texts.contains("中国平安"));

        int before = server.requests().size();
        QuoteSupport.tapRow(app, "search_result_list", "平安银行");
        app.settle(1000);
        List<ClientRequest> all = server.requests();
        assertTrue(all.subList(before, all.size()).stream().anyMatch(r -> r.text().contains("stockcode=000001")));
    }

    @Test
    public void noMatchShowsTheEmptyText() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2299, null);
        app.type("search_input", "zzz");
        app.settle(1000);
        assertTrue(app.texts().contains("没有找到相关股票"));
    }
}
