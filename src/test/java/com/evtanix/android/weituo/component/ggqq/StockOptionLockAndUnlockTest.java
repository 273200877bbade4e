package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.Accounts;
import server.OptionBook;

/** 备兑锁定 (3608) and 备兑解锁 (3609): underlying shares locked for covered calls, then unlocked again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionLockAndUnlockTest {

    @Test
    public void lockThenUnlockMovesTheShares() throws Exception {
        AppSupport app = OptionTestSupport.login();
        Accounts.Account account = OptionTestSupport.account();
        OptionBook book = OptionTestSupport.book();
        long shares = account.holdings.get("510050").shares;
        long locked = book.lockedShares("510050");

        OptionTestSupport.open(app, 3608, null);
        app.type("lock_code", "510050");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains(String.valueOf(shares)));
        app.type("lock_amount", "10000");
        app.tap("lock_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("锁定数量：10000份"));
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已锁定10000份"));
        OptionTestSupport.ok(app);
        assertEquals(shares - 10000, account.holdings.get("510050").shares);
        assertEquals(locked + 10000, book.lockedShares("510050"));

        OptionTestSupport.open(app, 3609, null);
        app.type("lock_code", "510050");
        app.settle(1500);
        app.type("lock_amount", "99999999");
        app.tap("lock_submit");
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("可解锁数量不足"));
        OptionTestSupport.ok(app);
        app.type("lock_code", "");
        app.type("lock_code", "510050");
        app.settle(1500);
        app.type("lock_amount", "10000");
        app.tap("lock_submit");
        OptionTestSupport.ok(app);
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("已解锁10000份"));
        assertEquals(shares, account.holdings.get("510050").shares);
        assertEquals(locked, book.lockedShares("510050"));
    }

    @Test
    public void theLockedSharesAreListed() throws Exception {
        AppSupport app = OptionTestSupport.login();
        // 备兑证券查询 (3610): 510050 is locked from the start; the list hears of the rows once they are in
        OptionTestSupport.open(app, 3610, null);
        assertTrue(app.texts().toString(), app.texts().contains("510050"));
        assertTrue(StockOptionBDStockList.getListView(OptionTestSupport.find(app, StockOptionBDStockList.class)).isFocusable());
    }
}
