package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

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
 * 补充质押 (3406): a contract below its warning line asks for more pledge; the value typed for a stock
 * adds the shares it needs (whole hundreds) to the contract.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicroLoanAddPledgeTest {

    private static AppSupport openFor(LoanBook.Contract contract) throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        DqhtcItem item = new DqhtcItem();
        item.contractNo = contract.no;
        LoanTestSupport.open(app, 3406, new RuntimeParam(5, item));
        assertEquals("该合约履约保障比已低于预警线，请及时补充质押", LoanTestSupport.message());
        LoanTestSupport.ok(app);
        return app;
    }

    private static void typeValue(AppSupport app, String value) {
        MicroLoanAddPledge page = LoanTestSupport.find(app, MicroLoanAddPledge.class);
        ListView list = (ListView) page.findViewById(R.id.microloan_add_pledge_list);
        View row = (View) LoanTestSupport.withText(list, "000001\t平安银行").getParent().getParent();
        row.findViewById(R.id.loan_title_jkje).performClick();
        LoanTestSupport.typeInDialog(value);
        LoanTestSupport.ok(app);
    }

    @Test
    public void addingPledgeAddsTheSharesToTheContract() throws Exception {
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "600519", 1, 2000, 20);
        AppSupport app = openFor(contract);
        typeValue(app, "100");
        MicroLoanAddPledge page = LoanTestSupport.find(app, MicroLoanAddPledge.class);
        page.findViewById(R.id.microloan_add_pledge_submit).performClick();
        app.settle(1000);
        LoanTestSupport.ok(app);
        String result = LoanTestSupport.message();
        assertTrue(result, result.startsWith("成功1条"));
        assertEquals(1, contract.supplements.size());
        assertEquals("000001", contract.supplements.get(0).code);
        assertEquals(100, contract.supplements.get(0).shares);
    }

    @Test
    public void aValueBeyondWhatTheStockAllowsIsRefused() throws Exception {
        LoanBook.Contract contract = LoanTestSupport.contract("100000001", "600519", 1, 2000, 20);
        AppSupport app = openFor(contract);
        typeValue(app, "99999999");
        assertEquals("您输入的金额有误", LoanTestSupport.message());
        assertEquals(0, contract.supplements.size());
    }
}
