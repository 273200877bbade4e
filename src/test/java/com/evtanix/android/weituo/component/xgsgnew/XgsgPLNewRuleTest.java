package com.evtanix.android.weituo.component.xgsgnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.OtherTradeBook;

/**
 * 一键申购（市值） (3849): the account's quota (Shanghai only) lets one-key subscription take the two
 * Shanghai shares at their most; the Shenzhen ones have no quota and are left out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XgsgPLNewRuleTest {

    @Test
    public void oneKeySubscriptionWithinTheQuota() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        OtherTradeBook book = OtherTradeSupport.book("100000002");
        int before = book.subscriptions.size();
        OtherTradeSupport.open(app, 3849, null);
        assertTrue(app.texts().toString(), app.texts().toString().contains("深市额度：0股"));
        app.tap("xgsg_pl_onekey_btn");
        String confirm = OtherTradeSupport.message();
        assertTrue(confirm, confirm.contains("华康申购（732166） 12000股") && confirm.contains("海科申购（732581） 8000股"));
        assertTrue(confirm, !confirm.contains("301526"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("海科申购：申购8000股成功"));
        assertEquals(before + 2, book.subscriptions.size());
    }
}
