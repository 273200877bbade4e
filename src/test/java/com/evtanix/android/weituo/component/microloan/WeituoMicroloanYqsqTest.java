package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.LocalDate;

import server.LoanBook;

/** 延期申请 (3410): a contract due within 7 days is extended once by the chosen product's term. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoMicroloanYqsqTest {

    @Test
    public void extendingMovesTheDueDateOnce() throws Exception {
        for (LoanBook.Contract c : LoanTestSupport.book("100000001").contracts) {
            c.extended = true;
        }
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "600519", 1, 1000, 5);
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3410, null);
        WeituoMicroloanYqsq page = LoanTestSupport.find(app, WeituoMicroloanYqsq.class);
        assertEquals(contract.no, WeituoMicroloanYqsq.getCurrentLoan(page).remark);
        assertEquals("7", WeituoMicroloanYqsq.getExtensionPeriod(page));
        page.findViewById(R.id.microloan_yqsq_confirm).performClick();
        app.settle(1500);
        String result = LoanTestSupport.message();
        assertTrue(result, result.contains("延期成功"));
        assertTrue(contract.extended);
        assertEquals(LocalDate.now().plusDays(12), contract.due);
        LoanTestSupport.ok(app);
        app.settle(1000);
        assertTrue(WeituoMicroloanYqsq.getLoanList(page).isEmpty());
    }

    @Test
    public void aContractDueLaterCannotBeExtendedYet() throws Exception {
        for (LoanBook.Contract c : LoanTestSupport.book("100000001").contracts) {
            c.extended = true;
        }
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "600519", 1, 1000, 25);
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3410, null);
        WeituoMicroloanYqsq page = LoanTestSupport.find(app, WeituoMicroloanYqsq.class);
        page.findViewById(R.id.microloan_yqsq_confirm).performClick();
        app.settle(1500);
        assertTrue(LoanTestSupport.message().contains("合约到期前7天内方可申请延期"));
        assertFalse(contract.extended);
    }
}
