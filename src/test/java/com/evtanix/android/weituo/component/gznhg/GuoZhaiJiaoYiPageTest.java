package com.evtanix.android.weituo.component.gznhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.optimize.RuntimeParam;
import com.evtanix.optimize.StockInfo;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.OtherTradeBook;

/** 国债逆回购 借出 (4626): lending R-001 at the yield of the quote; amounts that are no multiple are refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuoZhaiJiaoYiPageTest {

    @Test
    public void lendingAtTheQuotedYield() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        Accounts.Account a = OtherTradeSupport.account("100000002");
        double cash = a.cash;
        OtherTradeSupport.open(app, 4626, new RuntimeParam(1, new StockInfo("R-001", "131810")));
        GuoZhaiJiaoYiPage page = OtherTradeSupport.find(app, GuoZhaiJiaoYiPage.class);
        EditText yield = page.findViewById(R.id.annual_yield_edit);
        assertEquals("2.120", yield.getText().toString());
        ((EditText) page.findViewById(R.id.borrow_money_edit)).setText("10000");
        app.tap("btn_jiechu");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("借出金额：10000.00元"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("借出成功"));
        java.util.List<OtherTradeBook.RepoLoan> loans = OtherTradeSupport.book("100000002").repoLoans;
        OtherTradeBook.RepoLoan loan = loans.get(loans.size() - 1);
        assertEquals("131810", loan.code);
        assertEquals(cash - 10000 - loan.fee, a.cash, 0.001);
    }

    @Test
    public void amountsMustBeWholeThousands() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        int loans = OtherTradeSupport.book("100000002").repoLoans.size();
        OtherTradeSupport.open(app, 4626, new RuntimeParam(1, new StockInfo("R-001", "131810")));
        GuoZhaiJiaoYiPage page = OtherTradeSupport.find(app, GuoZhaiJiaoYiPage.class);
        ((EditText) page.findViewById(R.id.borrow_money_edit)).setText("1500");
        app.tap("btn_jiechu");
        assertTrue(OtherTradeSupport.message().contains("深圳市场借出金额须为1000元的整数倍"));
        assertEquals(loans, OtherTradeSupport.book("100000002").repoLoans.size());
    }
}
