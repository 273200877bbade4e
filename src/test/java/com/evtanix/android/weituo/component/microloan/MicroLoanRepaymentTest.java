package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
 * 还款 (3426): repaying a contract before its due date pays its interest so far and the rest off
 * the principal; repaying it all settles the contract.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicroLoanRepaymentTest {

    /** Opens the repayments on the contract's form; returns the interest due. */
    private static double openForm(AppSupport app, LoanBook.Contract contract) {
        DqhtcItem item = new DqhtcItem();
        item.contractNo = contract.no;
        LoanTestSupport.open(app, 3426, new RuntimeParam(5, item));
        MicroLoanRepayment page = LoanTestSupport.find(app, MicroLoanRepayment.class);
        assertEquals(contract.no, ((TextView) page.findViewById(R.id.microloan_repay_contract)).getText().toString());
        return Double.parseDouble(((TextView) page.findViewById(R.id.microloan_repay_interest)).getText().toString());
    }

    private static String repay(AppSupport app, String amount) {
        MicroLoanRepayment page = LoanTestSupport.find(app, MicroLoanRepayment.class);
        ((EditText) page.findViewById(R.id.microloan_repay_amount)).setText(amount);
        page.findViewById(R.id.microloan_repay_confirm).performClick();
        app.settle(1500);
        return LoanTestSupport.message();
    }

    @Test
    public void repayingEarlyPaysTheInterestAndPartOfThePrincipal() throws Exception {
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "600519", 1, 1000, 20);
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        double interest = openForm(app, contract);
        assertTrue(interest > 0);
        double cash = LoanTestSupport.account("100000001").cash;
        String result = repay(app, String.format(java.util.Locale.ROOT, "%.2f", interest + 100));
        assertTrue(result, result.contains("还款") && result.contains("成功"));
        assertEquals(100.0, contract.repaid, 0.001);
        assertNull(contract.closed);
        assertEquals(cash - interest - 100, LoanTestSupport.account("100000001").cash, 0.01);
        // the interest so far is paid: none is due again on the same day
        assertEquals(0.0, openForm(app, contract), 0.001);
    }

    @Test
    public void lessThanTheInterestOrMoreThanIsDueIsRefused() throws Exception {
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "600519", 1, 1000, 20);
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        double interest = openForm(app, contract);
        String result = repay(app, "0.01");
        assertTrue(result, result.contains("还款金额不能低于应还利息"));
        LoanTestSupport.ok(app);
        result = repay(app, String.format(java.util.Locale.ROOT, "%.2f", interest + 2000));
        assertTrue(result, result.contains("还款金额超过应还金额"));
        assertEquals(0.0, contract.repaid, 0.001);
    }
}
