package com.evtanix.android.component.curve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.optimize.BaseCurveUnit;
import com.evtanix.optimize.CurveButton;
import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveUtil;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StubServer;

/** A stock's K-line page (2210) asks the server for the stock's bars (352). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KlineChartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    /**
     * From the quote tab a stock's page, a tap on its time-share chart: the K-line page (2210) of
     * that stock draws its day bars as the server sends them.
     */
    @Test
    public void aTapOnTheStockPagesChartOpensItsDayKline() throws Exception {
        AppSupport app = AppSupport.launch();
        String code = TimeShareChartTest.openTopRiser(app);
        Ui.touch(app.activity(), "fenshi"); // a finger's: in at the window, under the page's scroll view
        app.settle(1500);
        assertEquals(2210, RequestDispatcher.getCurrentPageId());
        KlinePage kline = (KlinePage) Ui.find(app.activity(), "kline");
        BaseCurveUnit unit = CurveUtil.findUnits(kline.KLINE_ROOT_VIEW).get(0);
        for (int i = 0; i < 50 && !unit.isDataReady(); i++) {
            app.settle(100);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 352 && r.text().contains("stockcode=" + code)
                && r.text().contains("klineperiod=5")));
        // the last bar is today's, opening at the day's open
        TechCurveData bars = unit.getGraph().getCurveObj();
        int last = bars.getCount() - 1;
        assertTrue(last > 0);
        assertEquals(Double.parseDouble(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)), bars.getValue(1, last), 0);
        assertEquals(server.market().stock(code).open(), bars.getValue(7, last), 1e-6);
    }

    @Test
    public void theKlinePageAsksForTheBarsOfItsStock() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2210, "浦发银行", "600000");
        app.settle(1500);
        assertNotNull(Ui.find(app.activity(), "kline"));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.frameId == 352
                && r.text().contains("stockcode=600000") && r.text().contains("klineperiod=")));
        // the zoom bar over the chart: toggle, zoom in, zoom out, move left, move right
        KlinePage kline = (KlinePage) Ui.find(app.activity(), "kline");
        BaseCurveUnit unit = CurveUtil.findUnits(kline.KLINE_ROOT_VIEW).get(0);
        CurveGroup bar = (CurveGroup) ((CurveGroup) unit.getChildren().get(1)).getChildren().get(0);
        int shown = unit.getGroup().getEndIndex() - unit.getGroup().getStartIndex();
        tapZoomBar(kline, bar, 1); // zoom in: fewer bars
        assertTrue(shown + " bars before zooming in", unit.getGroup().getEndIndex() - unit.getGroup().getStartIndex() < shown);
        shown = unit.getGroup().getEndIndex() - unit.getGroup().getStartIndex();
        tapZoomBar(kline, bar, 0); // folded
        tapZoomBar(kline, bar, 0); // open again
        tapZoomBar(kline, bar, 2); // zoom out: more bars
        assertTrue(shown + " bars before zooming out", unit.getGroup().getEndIndex() - unit.getGroup().getStartIndex() > shown);
        // one tap on move left moves the window back by a quarter of it, once
        int start = unit.getGroup().getStartIndex();
        int step = (unit.getGroup().getEndIndex() - start) / 4;
        tapZoomBar(kline, bar, 3);
        assertEquals(start - step, unit.getGroup().getStartIndex());
    }

    /** Draws the chart as the screen shows it, then taps the middle of the zoom bar's button n. */
    private static void tapZoomBar(View kline, CurveGroup bar, int n) {
        kline.draw(new Canvas(Bitmap.createBitmap(kline.getWidth(), kline.getHeight(), Bitmap.Config.ARGB_8888)));
        float half = bar.getLayoutParams().height / 2f;
        float x = bar.getChildren().get(n).left + half;
        float y = bar.getChildren().get(n).top + half;
        long t = SystemClock.uptimeMillis();
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theCycleButtonTurnsTheDayBarsIntoWeekAndMonthBars() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2210, "浦发银行", "600000");
        app.settle(1500);
        View kline = Ui.find(app.activity(), "kline");
        for (int period = 6; period <= 7; period++) {
            int before = server.requests().size();
            // the cycle button sits at the top left of the chart (KlinePage's top bar)
            long t = SystemClock.uptimeMillis();
            kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 6, 6, 0));
            kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 6, 6, 0));
            app.settle(1500);
            String want = "klineperiod=" + period;
            assertTrue(server.requests().toString(), server.requests().subList(before, server.requests().size())
                    .stream().anyMatch(r -> r.frameId == 352 && r.text().contains("stockcode=600000")
                            && r.text().contains(want)));
        }
    }

    @Test
    public void theLowerPaneTitleButtonStepsThroughTheIndicators() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.openStock(app, 2210, "浦发银行", "600000");
        app.settle(1500);
        KlinePage kline = (KlinePage) Ui.find(app.activity(), "kline");
        // the lower pane's title button heads its top bar (KlinePage's lineController)
        CurveGroup lower = (CurveGroup) kline.KLINE_ROOT_VIEW.getChildren().get(1);
        CurveButton title = (CurveButton) ((CurveGroup) lower.getChildren().get(0)).getChildren().get(0);
        assertEquals(CurveUtil.getName(7002, true), title.getText());
        // volume -> MACD -> KDJ -> RSI -> WR -> volume
        for (int tech : new int[] {7103, 7104, 7105, 7106, 7002}) {
            float x = title.left + title.getWidth() / 2f;
            float y = title.top + title.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            app.settle(1500);
            assertEquals(CurveUtil.getName(tech, true), title.getText());
        }
    }
}
