package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.LocalDateTime;

import server.Accounts;
import server.LoanBook;

/** 撤单 (3411): a borrowing not settled yet is listed and can be cancelled; settled ones are not listed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicroLoanChedanTest {

    private static LoanBook.LoanOrder order(LocalDateTime time) throws Exception {
        Accounts.Account a = LoanTestSupport.account("100000001");
        synchronized (a) {
            LoanBook.LoanOrder o = new LoanBook.LoanOrder(a.loans.newOrderNo(), LoanBook.BORROW, "600000", 200, 1000,
                    time, LoanBook.WAITING);
            o.termDays = 7;
            o.rate = 6.2;
            a.loans.orders.add(o);
            return o;
        }
    }

    @Test
    public void cancellingAWaitingBorrowing() throws Exception {
        LoanBook.LoanOrder waiting = order(LocalDateTime.now());
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3411, null);
        MicroLoanChedan page = LoanTestSupport.find(app, MicroLoanChedan.class);
        int row = -1;
        for (int i = 0; i < page.model.rowCount; i++) {
            if (String.valueOf(waiting.no).equals(page.model.getValue(i, 2135))) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        page.notifyItemClick(row);
        app.settle(500);
        assertTrue(LoanTestSupport.message().contains("您确定要撤销该委托吗?"));
        LoanTestSupport.ok(app);
        String result = LoanTestSupport.message();
        assertTrue(result, result.contains("撤单成功"));
        assertEquals(LoanBook.CANCELLED, waiting.state);
    }

    @Test
    public void aSettledBorrowingIsNotListed() throws Exception {
        LoanBook.LoanOrder old = order(LocalDateTime.now().minusHours(1));
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3411, null);
        MicroLoanChedan page = LoanTestSupport.find(app, MicroLoanChedan.class);
        for (int i = 0; page.model != null && i < page.model.rowCount; i++) {
            assertTrue(!String.valueOf(old.no).equals(page.model.getValue(i, 2135)));
        }
        assertEquals(LoanBook.DONE, old.state);
        assertTrue(old.contractNo != null);
    }
}
