package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * 个股期权 (3601): from the launcher by taps (trading tab, trading login, the trading home's 个股期权
 * and its option login dialog), the funds, the positions and the fund details.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionFristPageTest {

    @Test
    public void loginShowsTheFundsAndPositions() throws Exception {
        AppSupport app = WeituoSupport.viaTradingTab(OptionTestSupport.ACCOUNT, OptionTestSupport.PASSWORD);
        app.tap("个股期权");
        OptionTestSupport.typeInDialog(R.id.tranction_account_et, OptionTestSupport.ACCOUNT);
        OptionTestSupport.typeInDialog(R.id.tranction_password_et, OptionTestSupport.PASSWORD);
        OptionTestSupport.ok(app);
        OptionTestSupport.until(app, () -> RequestDispatcher.getCurrentPageId() == StockOptionFristPage.FRAME);
        StockOptionFristPage page = OptionTestSupport.find(app, StockOptionFristPage.class);
        String cash = String.format(java.util.Locale.ROOT, "%.2f", OptionTestSupport.book().cash);
        assertEquals(cash, ((TextView) page.findViewById(R.id.option_balance)).getText().toString());
        assertTrue(app.texts().toString(), app.texts().contains("50ETF沽" + OptionTestSupport.month(0) + "月2400"));

        app.tap("option_menu_fund_details");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("可用资金:"));
        OptionTestSupport.ok(app);
        // back from 个股期权 returns to the trading home it was opened from
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("退出交易"));
    }
}
