package com.evtanix.android.component.hangqing;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.evtanix.android.component.ColumnDragableTable;
import com.evtanix.optimize.TableModel;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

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
        server = AppSupport.server();
    }

    private static List<Double> shownRises(AppSupport app) {
        List<Double> out = new ArrayList<>();
        for (String t : app.texts()) {
            if (t.matches("[+-]?\\d+\\.\\d+%")) {
                out.add(Double.parseDouble(t.replace("%", "").replace("+", "")));
            }
        }
        return out;
    }

    @Test
    public void aConditionListsOnlyTheStocksThatMeetIt() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2714, null);
        QuoteSupport.tapRow(app, "tiaojian_list", "今日大涨");
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("今日大涨：共")));
        for (double rise : shownRises(app)) {
            assertTrue("rise " + rise, rise > 3);
        }
        QuoteSupport.tapRow(app, "tiaojian_list", "今日大跌");
        app.settle(1000);
        for (double rise : shownRises(app)) {
            assertTrue("fall " + rise, rise < -3);
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 2714 && "ddf".equals(r.param("condition"))));
    }

    /** Stage statistics (2236): 5 days first; the title's button asks for another stage length. */
    @Test
    public void stageStatisticsShowTheStageRisesAndSwitchTheStage() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2236, null);
        app.settle(1500);
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 2236 && "5".equals(r.param("period"))));
        TableModel table = ((ColumnDragableTable)
                Ui.find(app.activity(), "dragable_listview").getParent()).getModel();
        assertTrue(table.getRowCount() > 0 && table.getText(table.getStartRow(), 34360).matches("[+-]\\d+\\.\\d+%"));
        app.tap("5日");
        app.settle(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        app.settle(1500);
        assertTrue(server.requests().stream().anyMatch(r -> r.frameId == 2236 && "10".equals(r.param("period"))));
        table = ((ColumnDragableTable)
                Ui.find(app.activity(), "dragable_listview").getParent()).getModel();
        assertTrue(table.getRowCount() > 0 && table.getText(table.getStartRow(), 34360).matches("[+-]\\d+\\.\\d+%"));
    }
}
