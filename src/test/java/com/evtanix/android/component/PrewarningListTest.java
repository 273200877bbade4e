package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.optimize.CharPermuter;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UserInfo4;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.HongtaSecurity.R;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import server.StubServer;

/** My price warnings (2105): the user's warnings from the alarm service, deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrewarningListTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppSupport.server();
    }

    @Test
    public void listsTheUsersWarningAndDeletesItByLongPress() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 2105, null);
        assertFalse(app.texts().toString(), app.texts().contains("贵州茅台 600519"));

        // a warning as the warning page submits it, for the user the list asks about
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        String userid = CharPermuter.permute(user == null || user.getAccountKey() == null ? "" : user.getAccountKey().trim());
        String account = CharPermuter.permute(user == null || user.getUserName() == null ? "" : user.getUserName().trim());
        RequestDispatcher.sendRequestDefault(4203, 1101, -1, "host=alarm\r\nflag=post\r\nurl=reqtype=addalarm"
                + "&platform=gphone&appname=股价预警&account=" + account + "&userid=" + userid
                + "&stockcode=600519&stockname=贵州茅台&arr0=a,9999.00|g");
        app.settle(1000);
        Map<String, String> held = QuoteSupport.quotes(server).alarmsOf(userid);
        assertEquals("a,9999.00|g", held.get("600519"));

        QuoteSupport.open(app, 2105, null);
        assertTrue(app.texts().toString(), app.texts().contains("贵州茅台 600519"));
        assertTrue(app.texts().contains("股价涨到9999.00元；公告提醒"));

        ListView list = (ListView) Ui.find(app.activity(), "prewarning_list");
        int row = 0;
        while (!"贵州茅台 600519".equals(((TextView) list.getChildAt(row).findViewById(R.id.prewarning_stock)).getText().toString())) {
            row++;
        }
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, 0);
        app.settle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1500);
        assertFalse(QuoteSupport.quotes(server).alarmsOf(userid).containsKey("600519"));
        assertFalse(app.texts().toString(), app.texts().contains("贵州茅台 600519"));
    }

    /**
     * The price warning (2104) of the stock page's 预警 button: a price under the stock's is
     * refused, one above is kept; the list's row opens it again to edit.
     */
    @Test
    public void theStockPageAddsAPriceWarningAndRefusesABadPrice() throws Exception {
        AppSupport app = AppSupport.launch();
        WeituoSupport.userLogin(app);
        QuoteSupport.openStock(app, 2205, "浦发银行", "600000");
        app.tap("yujing");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("股价涨到"));
        EditText rise = (EditText) Ui.find(app.activity(), "condition_content");
        assertTrue("enabled once quoted", rise.isEnabled());
        double price = server.market().stock("600000").price();
        UserInfo4 user = RequestDispatcher.getLoginInfo();
        String userid = CharPermuter.permute(user.getAccountKey() == null ? "" : user.getAccountKey().trim());

        View row = ((ViewGroup) Ui.find(app.activity(), "conditions")).getChildAt(0);
        View toggle = row.findViewById(R.id.condition_switch);
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        rise.setText(String.format("%.2f", price - 1));
        app.tap("完成");
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("价格不能低于现价"));
        assertFalse(QuoteSupport.quotes(server).alarmsOf(userid).containsKey("600000"));

        rise.setText(String.format("%.2f", price + 1));
        app.tap("完成");
        app.settle(1500);
        assertEquals(String.format("a,%.2f", price + 1), QuoteSupport.quotes(server).alarmsOf(userid).get("600000"));

        // a kept warning goes to the account page; my warnings list it, its row opens the stock's
        // warning page again to edit it
        QuoteSupport.open(app, 2105, null);
        assertTrue(app.texts().toString(), app.texts().contains("浦发银行 600000"));
        QuoteSupport.tapRow(app, "prewarning_list", "浦发银行 600000");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.List.of("浦发银行", "股价涨到")));

        // an edited price replaces the kept one
        EditText again = (EditText) Ui.find(app.activity(), "condition_content");
        PrewarningCondition first = (PrewarningCondition) ((ViewGroup) Ui.find(app.activity(), "conditions")).getChildAt(0);
        if (!first.isButtonChecked()) {
            View sw = first.findViewById(R.id.condition_switch);
            sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            sw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        again.setText(String.format("%.2f", price + 2));
        app.tap("完成");
        app.settle(1500);
        assertEquals(String.format("a,%.2f", price + 2), QuoteSupport.quotes(server).alarmsOf(userid).get("600000"));
    }

    /** A HK stock found by the search gets its price warning page quoted from the HK market. */
    @Test
    public void aHkStocksPriceWarningIsQuoted() throws Exception {
        AppSupport app = AppSupport.launch();
        app.tap("自选");
        app.tap("菜单");
        app.tap("股票搜索");
        app.type("search_input", "00700");
        app.settle(1000);
        app.tap("腾讯控股");
        app.settle(1000);
        app.tap("yujing");
        app.settle(1500);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("腾讯控股", "00700", "港元")));
        // quoted: the HK price (its previous close is 300.00, the daily move within 10%)
        double shown = Double.parseDouble(texts.get(texts.indexOf("00700") + 1));
        assertTrue(String.valueOf(shown), shown >= 270 && shown <= 330);
        assertTrue("enabled once quoted", Ui.find(app.activity(), "condition_content").isEnabled());
    }
}
