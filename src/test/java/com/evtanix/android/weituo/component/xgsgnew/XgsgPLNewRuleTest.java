package com.evtanix.android.weituo.component.xgsgnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OtherTradeBook;

/**
 * 一键申购（市值） (3849): the account's quota (Shanghai only) lets one-key subscription take the two
 * Shanghai shares at their most, then listed in 当日委托; the Shenzhen ones have no quota and are left out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XgsgPLNewRuleTest {

    @Test
    public void oneKeySubscriptionWithinTheQuota() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        OtherTradeBook book = OtherTradeSupport.book("100000002");
        int before = book.subscriptions.size();
        OtherTradeSupport.open(app, 3849, null);
        assertTrue(app.texts().toString(), app.texts().toString().contains("深市额度：0股"));
        app.tap("xgsg_pl_onekey_btn");
        String confirm = OtherTradeSupport.message();
        assertTrue(confirm, confirm.contains("华康申购（732166） 12000股") && confirm.contains("海科申购（732581） 8000股"));
        assertTrue(confirm, !confirm.contains("301526"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("海科申购：申购8000股成功"));
        assertEquals(before + 2, book.subscriptions.size());
        // both are among today's orders (当日委托)
        OtherTradeSupport.ok(app);
        OtherTradeSupport.open(app, 2610, null);
        app.settle(1500);
        String rows = java.util.Arrays.deepToString(com.evtanix.android.weituo.component.TodayWeituo.getStringTable(
                OtherTradeSupport.find(app, com.evtanix.android.weituo.component.TodayWeituo.class)));
        assertTrue(rows, rows.contains("732166") && rows.contains("732581"));
    }

    /**
     * 一键申购 (3054 → 3057, XinguShengouPL): today's shares come from the list URL; a checked share
     * takes only whole lots (the button stays off for 1500), and 1000 shares are subscribed, listed
     * once in 当日委托.
     */
    @Test
    public void oneKeySubscriptionOfTheChosenShares() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000004", "445566");
        OtherTradeSupport.open(app, 3054, null);
        OtherTradeSupport.tapItem(app, "一键申购");
        app.settle(3000);
        com.evtanix.android.weituo.component.XinguShengouPL pl =
                OtherTradeSupport.find(app, com.evtanix.android.weituo.component.XinguShengouPL.class);
        android.widget.ListView list = pl.findViewById(R.id.pl_list);
        com.evtanix.optimize.SubscribeListAdapter shares = (com.evtanix.optimize.SubscribeListAdapter) list.getAdapter();
        assertEquals(4, shares.getCount());
        int row = shares.getRows()[1][0].equals("732581") ? 1 : -1;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.getChildAt(row - list.getFirstVisiblePosition());
        ((android.widget.CheckBox) item.findViewById(R.id.cbState)).setChecked(true);
        EditText amount = item.findViewById(R.id.tvAmount);
        amount.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        amount.setText("1500");
        assertFalse(pl.findViewById(R.id.btn_subscribe).isEnabled());
        amount.setText("1000");
        app.tap("btn_subscribe");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("海科申购（732581）1000股"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("申购委托已提交：海科申购（732581）1000股"));
        // listed once among today's orders (当日委托)
        OtherTradeSupport.open(app, 2610, null);
        String rows = java.util.Arrays.deepToString(com.evtanix.android.weituo.component.TodayWeituo.getStringTable(
                OtherTradeSupport.find(app, com.evtanix.android.weituo.component.TodayWeituo.class)));
        assertEquals(rows, 1, rows.split("732581", -1).length - 1);
    }
}
