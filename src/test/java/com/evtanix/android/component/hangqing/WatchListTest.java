package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The watch list: a stock added from the search is kept on the server and listed; removing it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchListTest {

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
    public void addFromSearchIsListedAndRemovedByLongPress() {
        Activity app = QuoteSupport.startApp();
        String user = QuoteSupport.user(server);
        QuoteSupport.open(2299, null);
        Ui.type(app, "search_input", "600519");
        Ui.waitFor(1000);
        Ui.tap(app, "is_self_code");
        Ui.waitFor(1000);
        assertEquals(List.of("600519"), QuoteSupport.quotes(server).watchListOf(user));

        QuoteSupport.open(2201, null);
        List<String> texts = Ui.texts(app);
        assertTrue(texts.toString(), texts.contains("贵州茅台"));
        assertTrue(RequestDispatcher.isFavorite("600519"));

        ListView list = (ListView) Ui.find(app, "selfcode_list");
        View row = list.getChildAt(0);
        list.performItemLongClick(row, 0, 0);
        Ui.waitFor(300);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Ui.waitFor(1500);
        assertTrue(QuoteSupport.quotes(server).watchListOf(user).isEmpty());
        assertFalse(Ui.texts(app).contains("贵州茅台"));
        assertTrue(Ui.texts(app).contains("您还没有添加自选股，可通过搜索添加"));
    }

    @Test
    public void theServerRefusesAStockTwiceAndAnUnknownCode() {
        Activity app = QuoteSupport.startApp();
        String user = QuoteSupport.user(server);
        QuoteSupport.open(2299, null);
        Ui.type(app, "search_input", "000001");
        Ui.waitFor(1000);
        Ui.tap(app, "is_self_code");
        Ui.waitFor(1000);
        // a second add of the same stock (the search sends it again when its icon is stale)
        RequestDispatcher.requestStockRemove(2299, -1, "000001", null);
        RequestDispatcher.requestStockRemove(2299, -1, "999999", null);
        Ui.waitFor(1000);
        assertEquals(List.of("000001"), QuoteSupport.quotes(server).watchListOf(user));
    }

    @Test
    public void landscapeListsAllColumnsAndSortsByATappedHeader() {
        Activity app = QuoteSupport.startApp();
        RequestDispatcher.requestStockRemove(2201, -1, "600000", null);
        RequestDispatcher.requestStockRemove(2201, -1, "300750", null);
        Ui.waitFor(1000);
        QuoteSupport.open(2238, null);
        List<String> texts = Ui.texts(app);
        assertTrue(texts.toString(), texts.contains("浦发银行"));
        assertTrue(texts.contains("宁德时代"));
        assertTrue(texts.contains("成交额"));

        int before = server.requests().size();
        Ui.tap(app, "landscape_head4");
        android.widget.PopupWindow popup = org.robolectric.shadows.ShadowApplication.getInstance().getLatestPopupWindow();
        android.view.ViewGroup menu = (android.view.ViewGroup) popup.getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("升序".contentEquals(((android.widget.TextView) menu.getChildAt(i)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
        Ui.waitFor(1500);
        boolean sorted = false;
        for (ClientRequest r : server.requests().subList(before, server.requests().size())) {
            sorted |= r.frameId == 2201 && "34818".equals(r.param("sortid")) && "0".equals(r.param("sortorder"));
        }
        assertTrue(sorted);
        assertTrue(Ui.texts(app).toString(), Ui.texts(app).contains("涨幅↑"));
    }
}
