package com.evtanix.android.weituo.component.xgsgnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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
 * The lots won: 中签缴款 (3851) pays part of a lot, 资金补缴 (3853) then lists it, 放弃认购 (3852)
 * refuses more shares than are open and gives up the rest, and 中签明细 (3854) shows the states.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockApplyJksxTest {

    /** The row view of a list's position (laid out). */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void payingGivingUpAndTheDetails() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000001", "123456");
        OtherTradeBook.Lot lot = OtherTradeSupport.book("100000001").lot("732166");
        double cash = OtherTradeSupport.account("100000001").cash;
        OtherTradeSupport.open(app, 3851, null);
        StockApplyJksx pay = OtherTradeSupport.find(app, StockApplyJksx.class);
        ListView list = pay.findViewById(R.id.xgsg_jksx_list);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        first.findViewById(R.id.top_layout).performClick();
        ((EditText) first.findViewById(R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_et)).setText("400");
        app.tap("xgsg_jksx_apply_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("华康申购：缴款400股"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("办理成功"));
        assertEquals(400, lot.paid);
        assertEquals(cash - 400 * 18.56, OtherTradeSupport.account("100000001").cash, 0.001);

        OtherTradeSupport.open(app, 3853, null);
        StockApplyFqsbOrZjbj late = OtherTradeSupport.find(app, StockApplyFqsbOrZjbj.class);
        assertEquals(1, ((ListView) late.findViewById(R.id.xgsg_fqsb_list)).getAdapter().getCount());

        OtherTradeSupport.open(app, 3852, null);
        StockApplyFqsbOrZjbj giveUp = OtherTradeSupport.find(app, StockApplyFqsbOrZjbj.class);
        ListView lots = giveUp.findViewById(R.id.xgsg_fqsb_list);
        View open = row(lots, 0);
        ((android.widget.CheckBox) open.findViewById(R.id.weituo_stock_apply_fqsb_or_zjbj_cb)).setChecked(true);
        EditText shares = open.findViewById(R.id.weituo_stock_apply_fqsb_or_zjbj_volumn_et);
        shares.setText("700");
        assertEquals(View.VISIBLE, open.findViewById(R.id.weituo_stock_apply_fqsb_or_zjbj_warning_tv).getVisibility());
        app.tap("xgsg_fqsb_apply_btn");
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("的数量须在1至600股之间"));
        OtherTradeSupport.ok(app);
        shares.setText("600");
        app.tap("xgsg_fqsb_apply_btn");
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("华康申购：放弃认购600股"));
        assertEquals("已缴款", lot.state());

        OtherTradeSupport.open(app, 3854, null);
        assertTrue(app.texts().toString(), app.texts().contains("已缴款"));
        assertTrue(app.texts().contains("待缴款"));
    }
}
