package com.evtanix.android.component.hangqing;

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

import server.StubServer;

/** Condition stock picking (2714): a condition lists the A shares that meet it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConditionPickTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = QuoteSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static List<Double> shownRises(Activity app) {
        List<Double> out = new ArrayList<>();
        for (String t : Ui.texts(app)) {
            if (t.matches("[+-]?\\d+\\.\\d+%")) {
                out.add(Double.parseDouble(t.replace("%", "").replace("+", "")));
            }
        }
        return out;
    }

    @Test
    public void aConditionListsOnlyTheStocksThatMeetIt() {
        Activity app = QuoteSupport.startApp();
        QuoteSupport.open(2714, null);
        Ui.tap(app, "今日大涨");
        Ui.waitFor(1000);
        assertTrue(Ui.texts(app).toString(), Ui.texts(app).stream().anyMatch(t -> t.startsWith("今日大涨：共")));
        for (double rise : shownRises(app)) {
            assertTrue("rise " + rise, rise > 3);
        }
        Ui.tap(app, "今日大跌");
        Ui.waitFor(1000);
        for (double rise : shownRises(app)) {
            assertTrue("fall " + rise, rise < -3);
        }
        boolean asked = server.requests().stream().anyMatch(r -> r.frameId == 2714 && "ddf".equals(r.param("condition")));
        assertTrue(asked);
    }
}
