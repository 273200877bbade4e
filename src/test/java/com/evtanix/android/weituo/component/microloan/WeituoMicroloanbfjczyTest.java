package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtanix.optimize.DqhtcItem;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.LoanBook;

/**
 * 部分解除质押 (3441, opened with a contract): shares are released while the contract stays above its
 * warning line; more than that is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoMicroloanbfjczyTest {

    private static String release(LoanBook.Contract contract, String shares) throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        DqhtcItem item = new DqhtcItem();
        item.contractNo = contract.no;
        LoanTestSupport.open(app, 3441, new RuntimeParam(5, item));
        WeituoMicroloanbfjczy page = LoanTestSupport.find(app, WeituoMicroloanbfjczy.class);
        assertEquals(1, page.model.rowCount);
        ((EditText) page.findViewById(R.id.microloan_bfjczy_shares)).setText(shares);
        page.notifyItemClick(0);
        app.settle(500);
        LoanTestSupport.ok(app);
        return LoanTestSupport.message();
    }

    @Test
    public void releasingSomeSharesLeavesTheRestPledged() throws Exception {
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "601318", 300, 2000, 20);
        String result = release(contract, "100");
        assertTrue(result, result.contains("解除质押100股成功"));
        assertEquals(200, contract.shares);
    }

    @Test
    public void releasingBelowTheWarningLineIsRefused() throws Exception {
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "601318", 300, 2000, 20);
        String result = release(contract, "300");
        assertTrue(result, result.contains("解除股数超过可解除股数"));
        assertEquals(300, contract.shares);
    }
}
