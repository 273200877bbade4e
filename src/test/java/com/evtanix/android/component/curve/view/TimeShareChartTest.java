package com.evtanix.android.component.curve.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.hangqing.HushenPage;
import com.evtanix.optimize.BaseCurveUnit;
import com.evtanix.optimize.TechCurveData;
import com.evtanix.optimize.CurveGroup;
import com.evtanix.optimize.CurveUtil;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.LandscapeActivity;
import com.evtanix.plat.android.Ui;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Market;
import server.StubServer;

/**
 * The stock page's time-share chart draws the stock's minutes of today as the server sends them, and
 * so does its landscape twin.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TimeShareChartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    /** The time-share pane of the shown stock page. */
    public static BaseCurveUnit fenshiUnit(AppSupport app) throws Exception {
        FenshiPage page = (FenshiPage) Ui.find(app.activity(), "fenshi");
        assertNotNull(app.texts().toString(), page);
        java.lang.reflect.Field root = FenshiPage.class.getDeclaredField("rootLayout");
        root.setAccessible(true);
        return CurveUtil.findUnits((CurveGroup) root.get(page)).get(0);
    }

    /** From the quote tab, the stock that heads the risers (as shown) opens its stock page; its code. */
    static String openTopRiser(AppSupport app) {
        app.tap("行情");
        HushenPage page = (HushenPage) Ui.find(app.activity(), "expandable_list").getParent();
        for (int i = 0; i < 50 && (page.quoteGroups[0] == null || page.quoteGroups[0].rowCount == 0); i++) {
            app.settle(100);
        }
        String code = page.quoteGroups[0].getValue(0, 4);
        app.tap(page.quoteGroups[0].getValue(0, 55));
        return code;
    }

    @Test
    public void theStockPageDrawsTheTimeShareOfItsStock() throws Exception {
        AppSupport app = AppSupport.launch();
        String code = openTopRiser(app);
        BaseCurveUnit unit = fenshiUnit(app);
        for (int i = 0; i < 50 && !unit.isDataReady(); i++) {
            app.settle(100);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 416 && r.text().contains("stockcode=" + code)));
        // the graph draws the reply's curve: one point a minute from 09:30, opening at the day's open
        TechCurveData drawn = unit.getGraph().getCurveObj();
        assertNotNull(drawn);
        assertTrue(drawn.getCount() > 1);
        assertEquals(930, drawn.getValue(1, 0), 0);
        assertEquals(931, drawn.getValue(1, 1), 0);
        Market.Stock stock = server.market().stock(code);
        assertEquals(stock.open(), drawn.getValue(10, 0), 1e-6);
        for (int i = 0; i < drawn.getCount(); i++) {
            assertTrue(drawn.getValue(10, i) >= stock.limitDown() && drawn.getValue(10, i) <= stock.limitUp());
        }

        // turned to landscape: the landscape time-share names the stock and draws its curve from a new
        // request; turned back, the stock page is in front again
        int before = server.requests().size();
        app.rotate(true);
        assertEquals(LandscapeActivity.class, app.activity().getClass());
        View land = ((ViewGroup) ((ViewGroup) Ui.find(app.activity(), "landscape_screen")).getChildAt(0)).getChildAt(0);
        java.lang.reflect.Field root = MetalFenshiHorizontalPage.class.getDeclaredField("rootLayout");
        root.setAccessible(true);
        BaseCurveUnit landUnit = CurveUtil.findUnits((CurveGroup) root.get(land)).get(0);
        for (int i = 0; i < 50 && !landUnit.isDataReady(); i++) {
            app.settle(100);
        }
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .anyMatch(r -> r.frameId == 416 && r.text().contains("stockcode=" + code)));
        assertEquals(stock.open(), landUnit.getGraph().getCurveObj().getValue(10, 0), 1e-6);
        List<String> texts = new ArrayList<>();
        land.draw(new Canvas(Bitmap.createBitmap(land.getWidth(), land.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertTrue(texts.toString(), texts.contains(stock.name + " " + code));
        // the right axis writes prices centred on the previous close, the left one the change in percent
        assertTrue(texts.toString(), texts.contains(String.format("%.2f", stock.prevClose)) && texts.contains("0.00%"));
        app.device = true; // the landscape activity's result goes back to Hexin, as on a device
        app.rotate(false);
        assertEquals(Hexin.class, app.activity().getClass());
        assertTrue(app.texts().contains(code));
        // at the portrait size again: the returning Hexin gets the configuration of now
        View decor = app.activity().getWindow().getDecorView();
        assertTrue(decor.getWidth() + "x" + decor.getHeight(), decor.getWidth() < decor.getHeight());
        // the stock page's 5-second refresh starts again
        int back = server.requests().size();
        app.settle(6000);
        assertTrue(server.requests().subList(back, server.requests().size()).stream()
                .anyMatch(r -> r.text().contains("stockcode=" + code)));
    }
}
