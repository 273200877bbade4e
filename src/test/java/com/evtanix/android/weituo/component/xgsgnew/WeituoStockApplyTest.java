package com.evtanix.android.weituo.component.xgsgnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OtherTradeBook;

/**
 * 今日可申购新股 (3850) → 新股申购 (3846): a share of today's list is subscribed and confirmed;
 * amounts that are no multiple of the unit or above the quota keep the button disabled.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoStockApplyTest {

    @Test
    public void subscribingAShareOfToday() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeSupport.open(app, 3850, null);
        ListView list = OtherTradeSupport.find(app, XinguShengouToday.class).findViewById(R.id.xgsg_today_list);
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(list.isFocusable());
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("001376".equals(((com.evtanix.optimize.StockRowData) list.getAdapter().getItem(i)).getName(2102))) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        app.settle(2000);
        WeituoStockApply page = OtherTradeSupport.find(app, WeituoStockApply.class);
        NewStockApplyView form = WeituoStockApply.getApplyView(page);
        assertTrue(app.texts().toString(), app.texts().contains("百通能源 001376"));
        form.getApplyVolumnEdit().setText("700");
        assertFalse(form.getApplyButton().isEnabled());
        assertTrue(app.texts().contains("申购数量须为500股的整数倍"));
        form.getApplyVolumnEdit().setText("500000");
        assertFalse(form.getApplyButton().isEnabled());
        form.getApplyVolumnEdit().setText("500");
        assertTrue(form.getApplyButton().isEnabled());
        app.tap("xgsg_apply_btn");
        assertTrue(OtherTradeSupport.message().contains("申购数量：500股"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("申购委托已提交"));
        OtherTradeBook.Subscription s = last(OtherTradeSupport.book("100000001"));
        assertEquals("001376", s.code);
        assertEquals(500, s.shares);
    }

    /** 新股申购 → 新股申购（市值）: an amount typed before a share is chosen gets no tip, and nothing can be sent. */
    @Test
    public void anAmountBeforeAShareSendsNothing() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeSupport.open(app, 2601, null);
        app.tap("新股申购");
        app.tap("新股申购（市值）");
        app.settle(1500);
        NewStockApplyView form = WeituoStockApply.getApplyView(OtherTradeSupport.find(app, WeituoStockApply.class));
        assertFalse(form.getApplyButton().isEnabled());
        form.getApplyVolumnEdit().setText("1000");
        app.settle(500);
        assertFalse(form.getApplyButton().isEnabled());
        assertEquals("", ((android.widget.TextView) form.findViewById(R.id.xgsg_tip_tv)).getText().toString());
    }

    private static OtherTradeBook.Subscription last(OtherTradeBook b) {
        return b.subscriptions.get(b.subscriptions.size() - 1);
    }
}
