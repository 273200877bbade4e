package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.component.ColumnDragableListView;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.CreditAccount;

/** 直接还款: a financing contract is repaid from the cash (interest first, then principal). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqRepayTest {

    @Test
    public void directRepaymentPaysTheContract() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        CreditAccount c = RzrqTestSupport.credit();
        double cash = c.cash;
        RzrqTestSupport.open(app, 2703);
        RzrqTestSupport.tapRow(app, (ColumnDragableListView) app.activity().findViewById(R.id.dragable_listview), 0);
        String contract = ((android.widget.EditText) app.activity().findViewById(R.id.rzrq_zjhk_contract)).getText().toString();
        CreditAccount.Contract paid = null;
        for (CreditAccount.Contract k : c.contracts) {
            if (k.no.equals(contract)) {
                paid = k;
            }
        }
        double before = paid.interestPaid + paid.repaid;
        app.type("rzrq_zjhk_amount", "100");
        app.tap("rzrq_zjhk_submit");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("偿还利息"));
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("还款成功"));
        assertEquals(cash - 100, c.cash, 0.001);
        assertEquals(before + 100, paid.interestPaid + paid.repaid, 0.001);

        // more than the cash is refused
        RzrqTestSupport.tapRow(app, (ColumnDragableListView) app.activity().findViewById(R.id.dragable_listview), 0);
        app.type("rzrq_zjhk_amount", "99999999");
        app.tap("rzrq_zjhk_submit");
        RzrqTestSupport.ok(app);
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("不超过可用资金"));
        assertEquals(cash - 100, c.cash, 0.001);
    }
}
