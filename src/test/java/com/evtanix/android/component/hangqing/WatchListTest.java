package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.optimize.FundResponse;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Hashtable;
import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The watch list: kept on the server per user; added from the search, listed, removed, landscape. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WatchListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    @Test
    public void addFromSearchIsListedAndRemovedByLongPress() throws Exception {
        AppSupport app = AppSupport.launch();
        String user = QuoteSupport.user(server);
        QuoteSupport.open(app, 2299, null);
        app.type("search_input", "600519");
        app.settle(1000);
        app.tap("is_self_code");
        app.settle(1000);
        assertEquals(List.of("600519"), QuoteSupport.quotes(server).watchListOf(user));

        QuoteSupport.open(app, 2201, null);
        assertTrue(app.texts().toString(), app.texts().contains("贵州茅台"));
        assertTrue(RequestDispatcher.isFavorite("600519"));

        ListView list = (ListView) Ui.find(app.activity(), "selfcode_list");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        app.settle(300);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        app.settle(1500);
        assertTrue(QuoteSupport.quotes(server).watchListOf(user).isEmpty());
        assertFalse(app.texts().contains("贵州茅台"));
        assertTrue(app.texts().contains("您还没有添加自选股，可通过搜索添加"));
    }

    @Test
    public void theServerRefusesAStockTwiceAndAnUnknownCode() throws Exception {
        AppSupport app = AppSupport.launch();
        String user = QuoteSupport.user(server);
        QuoteSupport.open(app, 2299, null);
        app.type("search_input", "000001");
        app.settle(1000);
        app.tap("is_self_code");
        app.settle(1000);
        // the search's add request sent again, and one for a code the market does not have
        RequestDispatcher.requestStockRemove(2299, -1, "000001", null);
        RequestDispatcher.requestStockRemove(2299, -1, "999999", null);
        app.settle(1000);
        assertEquals(List.of("000001"), QuoteSupport.quotes(server).watchListOf(user));
    }

    @Test
    public void landscapeListsAllColumnsAndSortsByATappedHeader() throws Exception {
        AppSupport app = AppSupport.launch();
        RequestDispatcher.requestStockRemove(2201, -1, "600000", null);
        RequestDispatcher.requestStockRemove(2201, -1, "300750", null);
        app.settle(1000);
        QuoteSupport.open(app, 2238, null);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("浦发银行"));
        assertTrue(texts.contains("宁德时代"));
        assertTrue(texts.contains("成交额"));

        int before = server.requests().size();
        app.tap("landscape_head4");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup menu = (ViewGroup) popup.getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if ("升序".contentEquals(((TextView) menu.getChildAt(i)).getText())) {
                menu.getChildAt(i).performClick();
            }
        }
        app.settle(1500);
        boolean sorted = false;
        List<ClientRequest> all = server.requests();
        for (ClientRequest r : all.subList(before, all.size())) {
            sorted |= r.frameId == 2201 && "34818".equals(r.param("sortid")) && "0".equals(r.param("sortorder"));
        }
        assertTrue(sorted);
        assertTrue(app.texts().toString(), app.texts().contains("涨幅↑"));
    }

    @Test
    public void landscapeTakesAnAnswerFromTheNetworkThreadWithItsNotice() throws Exception {
        AppSupport app = AppSupport.launch();
        RequestDispatcher.requestStockRemove(2201, -1, "600000", null);
        app.settle(1000);
        QuoteSupport.open(app, 2238, null);
        ListView list = (ListView) Ui.find(app.activity(), "selfcode_list");
        final int shown = list.getCount();
        assertTrue(app.texts().toString(), shown > 0);
        android.view.ViewParent table = list.getParent();
        while (!(table instanceof HangQingSelfcodeTableLandscape)) {
            table = table.getParent();
        }
        // an answer with one row more than shown
        final FundResponse reply = new FundResponse(true) {
            {
                count = shown + 1;
                ids = new int[] {55, 4};
                stringArrays = new Hashtable<Integer, String[]>();
                stringArrays.put(55, java.util.Collections.nCopies(count, "浦发银行").toArray(new String[0]));
                stringArrays.put(4, java.util.Collections.nCopies(count, "600000").toArray(new String[0]));
            }
        };
        reply.setRoute(2201, HangQingSelfcodeTableLandscape.PAGE_LANDSCAPE, -1);

        // the answer comes on the network thread; the list is laid out before the UI thread's turn
        final HangQingSelfcodeTableLandscape landscape = (HangQingSelfcodeTableLandscape) table;
        Ui.answerOffTheUiThread(list, () -> landscape.receive(reply));
        app.settle(300);
        assertEquals(shown + 1, list.getCount());
    }

    /** Sends a touch at (x, y) to the view, at time t. */
    private static void touch(android.view.View v, int action, long t, float x, float y) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The watch list's 编辑 (2228): a row dragged by its right edge moves, one flung right goes. */
    @Test
    public void theEditPageMovesAStockAndFlingsOneAway() throws Exception {
        AppSupport app = AppSupport.launch();
        String user = QuoteSupport.user(server);
        for (String code : new String[] {"600000", "600519", "000001"}) {
            RequestDispatcher.requestStockRemove(2201, -1, code, null);
        }
        app.settle(1000);
        app.tap("自选");
        app.settle(1000);
        app.tap("编辑");
        ListView list = (ListView) Ui.find(app.activity(), "selfcode_setting_list");
        assertTrue(app.texts().toString(), app.texts().containsAll(List.of("浦发银行 600000", "贵州茅台 600519", "平安银行 000001")));
        java.util.List<String> order = QuoteSupport.quotes(server).watchListOf(user);

        // the first row dragged by its right edge onto the third
        float x = list.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        touch(list, android.view.MotionEvent.ACTION_DOWN, t, x, list.getChildAt(0).getTop() + 5);
        float y = list.getChildAt(2).getTop() + 5;
        touch(list, android.view.MotionEvent.ACTION_MOVE, t + 300, x, y);
        touch(list, android.view.MotionEvent.ACTION_UP, t + 600, x, y);
        app.settle(1500);
        order.add(2, order.remove(0));
        assertEquals(order, QuoteSupport.quotes(server).watchListOf(user));

        // the (new) first row flung to the right
        t = android.os.SystemClock.uptimeMillis();
        touch(list, android.view.MotionEvent.ACTION_DOWN, t, x, list.getChildAt(0).getTop() + 5);
        touch(list, android.view.MotionEvent.ACTION_MOVE, t + 10, x + 100, list.getChildAt(0).getTop() + 5);
        touch(list, android.view.MotionEvent.ACTION_UP, t + 20, x + 300, list.getChildAt(0).getTop() + 5);
        app.settle(1500);
        String flung = order.remove(0);
        assertEquals(order, QuoteSupport.quotes(server).watchListOf(user));
        assertTrue(app.texts().stream().noneMatch(text -> text.endsWith(" " + flung)));
    }
}
