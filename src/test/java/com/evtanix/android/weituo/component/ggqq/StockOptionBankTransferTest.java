package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OptionBook;

/** 银行转衍生品 (3612) and 衍生品转银行 (3613): money moved between the bank and the derivatives account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionBankTransferTest {

    @Test
    public void bankToDerivativesAndBack() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionBook book = OptionTestSupport.book();
        double cash = book.cash;
        double bank = book.bankBalance;

        OptionTestSupport.open(app, 3612, null);
        assertTrue(app.texts().toString(), app.texts().contains(book.bankAccount));
        app.type("transfer_amount", "1000");
        app.type("transfer_bank_password", "123456");
        app.type("transfer_fund_password", "000000");
        app.tap("transfer_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("资金密码错误"));
        OptionTestSupport.ok(app);
        app.type("transfer_fund_password", OptionTestSupport.PASSWORD);
        app.tap("transfer_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("1000.00元，是否确认"));
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("转账成功"));
        OptionTestSupport.ok(app);
        assertEquals(cash + 1000, book.cash, 0.001);
        assertEquals(bank - 1000, book.bankBalance, 0.001);

        OptionTestSupport.open(app, 3613, null);
        app.type("transfer_amount", "400");
        app.type("transfer_fund_password", OptionTestSupport.PASSWORD);
        app.tap("transfer_submit");
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("衍生品转银行400.00元，转账成功"));
        assertEquals(cash + 600, book.cash, 0.001);
        assertEquals(bank - 600, book.bankBalance, 0.001);
    }
}
