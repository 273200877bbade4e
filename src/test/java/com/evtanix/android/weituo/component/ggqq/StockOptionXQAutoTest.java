package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OptionBook;

/** 自动行权 (3619): an agreement is signed for a put held, changed and deleted; a second one for the same contract is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionXQAutoTest {

    static final String PUT = "510050P02400";

    private static OptionBook.Agreement agreement(OptionBook book) {
        for (OptionBook.Agreement g : book.agreements) {
            if (g.code.equals(PUT)) {
                return g;
            }
        }
        return null;
    }

    /** The list row of the agreement (bound by the adapter). */
    private static View row(StockOptionXQAuto page) {
        ListView list = (ListView) page.findViewById(android.R.id.list);
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void signChangeAndDeleteAnAgreement() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 3619, null);
        final StockOptionXQAuto page = OptionTestSupport.find(app, StockOptionXQAuto.class);
        OptionTestSupport.until(app, () -> StockOptionXQAuto.getOptionNames(page) != null
                && !StockOptionXQAuto.getOptionNames(page).isEmpty());
        OptionBook book = OptionTestSupport.book();
        assertNull(agreement(book));

        app.tap("xq_auto_contract");
        int index = -1;
        for (int i = 0; i < StockOptionXQAuto.getOptionList(page).size(); i++) {
            if (PUT.equals(StockOptionXQAuto.getOptionList(page).get(i).optionMarket)) {
                index = i;
            }
        }
        ((AlertDialog) OptionTestSupport.dialog()).getListView().performItemClick(null, index, index);
        app.settle(300);
        app.type("xq_auto_value", "0.05");
        app.type("xq_auto_amount", "3");
        app.tap("xq_auto_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("协议数量：3"));
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已签署"));
        OptionBook.Agreement g = agreement(book);
        assertEquals(3, g.qty);
        assertEquals("0.05", g.value);
        OptionTestSupport.ok(app);

        app.tap("xq_auto_contract");
        ((AlertDialog) OptionTestSupport.dialog()).getListView().performItemClick(null, index, index);
        app.settle(300);
        app.type("xq_auto_value", "0.05");
        app.type("xq_auto_amount", "1");
        app.tap("xq_auto_submit");
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已签署自动行权协议"));
        OptionTestSupport.ok(app);

        OptionTestSupport.until(app, () -> ((ListView) page.findViewById(android.R.id.list)).getAdapter().getCount() > 0);
        row(page).findViewById(R.id.modify).performClick();
        OptionTestSupport.until(app, () -> "修改协议".equals(((android.widget.TextView) page.findViewById(R.id.xq_auto_submit)).getText().toString()));
        app.type("xq_auto_amount", "2");
        app.tap("xq_auto_submit");
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已修改"));
        assertEquals(2, agreement(book).qty);
        OptionTestSupport.ok(app);

        OptionTestSupport.until(app, () -> ((ListView) page.findViewById(android.R.id.list)).getAdapter().getCount() > 0);
        row(page).findViewById(R.id.del).performClick();
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("自动行权协议删除"));
        OptionTestSupport.ok(app);
        assertNull(agreement(book));
    }
}
