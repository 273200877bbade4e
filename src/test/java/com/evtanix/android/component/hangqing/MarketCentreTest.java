package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.List;

import server.ClientRequest;
import server.StubServer;

/** The market centre: the Shanghai/Shenzhen rankings, the sectors, the other-markets buttons. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MarketCentreTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuoteSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The rise percents shown after a group label, up to the next label. */
    private static List<Double> risesAfter(List<String> texts, String label, List<String> labels) {
        List<Double> out = new ArrayList<>();
        int i = texts.indexOf(label);
        for (i++; i >= 1 && i < texts.size() && !labels.contains(texts.get(i)); i++) {
            String t = texts.get(i);
            if (t.matches("[+-]?\\d+\\.\\d+%")) {
                out.add(Double.parseDouble(t.replace("%", "").replace("+", "")));
            }
        }
        return out;
    }

    private static boolean requested(int frameId, String text) {
        for (ClientRequest r : server.requests()) {
            if (r.frameId == frameId && (text == null || r.text().contains(text))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void hushenPageShowsRankingsSortedAndOpensAStock() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2206, null);
        List<String> texts = Ui.texts(app);
        assertTrue(texts.toString(), texts.contains("上证指数"));
        List<String> labels = List.of("涨幅榜", "跌幅榜", "换手率榜", "成交额榜");
        List<Double> up = risesAfter(texts, "涨幅榜", labels);
        List<Double> down = risesAfter(texts, "跌幅榜", labels);
        assertTrue(texts.toString(), up.size() >= 2);
        assertEquals(up.size(), down.size());
        for (int i = 1; i < up.size(); i++) {
            assertTrue("rise list descending " + up, up.get(i - 1) >= up.get(i));
            assertTrue("fall list ascending " + down, down.get(i - 1) <= down.get(i));
        }

        Ui.tap(app, "浦发银行");
        assertTrue(requested(2219, "600000") || requested(2205, "600000"));
    }

    @Test
    public void aFoldedRankingHidesItsRowsAndAsksAgainWhenUnfolded() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2206, null);
        int before = server.requests().size();
        List<String> labels = List.of("涨幅榜", "跌幅榜", "换手率榜", "成交额榜");
        assertFalse(risesAfter(Ui.texts(app), "涨幅榜", labels).isEmpty());
        Ui.tap(app, "涨幅榜");
        assertTrue(risesAfter(Ui.texts(app), "涨幅榜", labels).isEmpty());
        Ui.tap(app, "涨幅榜");
        boolean asked = false;
        for (ClientRequest r : server.requests().subList(before, server.requests().size())) {
            asked |= r.frameId == 4059 && r.pageId == 0 && "34818".equals(r.param("sortid"))
                    && "1".equals(r.param("sortorder"));
        }
        assertTrue(asked);
        assertFalse(risesAfter(Ui.texts(app), "涨幅榜", labels).isEmpty());
    }

    @Test
    public void sectorPageShowsFundFlowAndItsMoreOpensTheSectorRanking() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2313, null);
        assertTrue(Ui.texts(app).toString(), Ui.texts(app).contains("行业板块"));
        assertTrue(requested(4081, "sortid=34391"));
        android.view.View chart = Ui.find(app, "fundflow_view");
        assertTrue(String.valueOf(chart.getContentDescription()).contains("银行"));
        int before = server.requests().size();
        Ui.tap(app, "更多");
        boolean table = false;
        for (ClientRequest r : server.requests().subList(before, server.requests().size())) {
            table |= r.frameId == 4081 || r.frameId == 4082;
        }
        assertTrue(table);
    }

    @Test
    public void otherMarketsButtonOpensTheMarketTable() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2208, null);
        Ui.tap(app, "深圳A股");
        assertTrue(requested(4060, null));
        Ui.waitFor(1000);
        assertTrue(Ui.texts(app).toString(), Ui.texts(app).contains("平安银行"));
        assertFalse(Ui.texts(app).contains("浦发银行"));
    }
}
