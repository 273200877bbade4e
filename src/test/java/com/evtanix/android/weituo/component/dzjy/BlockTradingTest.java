package com.evtanix.android.weituo.component.dzjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import server.Accounts;
import server.OtherTradeBook;

/**
 * 大宗交易 (3880): a fixed-price sell below the block minimum is refused; one of 300000 shares is
 * confirmed, waits in 撤单 (3885) and is cancelled there, which gives the shares back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlockTradingTest {

    @Test
    public void aFixedPriceBlockSellAndItsCancel() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000004", "445566");
        Accounts.Account a = OtherTradeSupport.account("100000004");
        long shares = a.holdings.get("600000").shares;
        OtherTradeSupport.open(app, 3880, null);
        OtherTradeSupport.tapItem(app, "定价卖出");
        app.type("dzjy_stockcode_et", "600000");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("可卖量" + shares + "股"));
        app.type("dzjy_amount_et", "1000");
        app.tap("dzjy_confirm_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("不低于30万股"));
        OtherTradeSupport.ok(app);
        app.type("dzjy_amount_et", "300000");
        app.tap("dzjy_confirm_btn");
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("数量：300000股"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("定价卖出委托已提交"));
        OtherTradeBook.TradeOrder o = OtherTradeSupport.book("100000004").blockOrders.get(0);
        assertEquals(shares - 300000, a.holdings.get("600000").shares);

        OtherTradeSupport.open(app, 3885, null);
        BlockTradingWithDrawals list = OtherTradeSupport.find(app, BlockTradingWithDrawals.class);
        assertEquals(String.valueOf(o.id), list.tableModel.getValue(0, 2135));
        list.onItemClick(list.tableModel, 0);
        app.settle(1500);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("您确定要撤单吗？"));
        OtherTradeSupport.ok(app);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("撤单成功"));
        assertEquals(2, o.state);
        assertEquals(shares, a.holdings.get("600000").shares);
    }

    @Test
    public void aShortCodeIsToldAgainAfterItsOk() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000004", "445566");
        OtherTradeSupport.open(app, 3880, null);
        OtherTradeSupport.tapItem(app, "定价卖出");
        app.type("dzjy_stockcode_et", "600");
        app.tap("dzjy_confirm_btn");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("证券代码不存在"));
        OtherTradeSupport.ok(app);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("证券代码不存在"));
    }
}
