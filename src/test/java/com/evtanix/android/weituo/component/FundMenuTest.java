package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The fund kinds from the start: 交易, the two logins, 基金理财 of the trading menu
 * (3200, after the server's check 2604/2037), then each kind's first page and back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FundMenuTest {

    /** A fund kind's entry, and what its first page shows of its own. */
    private static final String[][] KINDS = {
        {"场外产品", "稳健收益凭证1号(SA0001)"}, {"LOF基金", "场内场外转托管"}, {"ETF", "网上现金认购"},
        {"开放式基金", "基金定投登记"}, {"场内基金", "分红方式"}, {"货币基金", "货币基金申购"},
        {"盘后业务", "盘后业务办理"}, {"分级基金", "分级基金交易"}, {"分级基金（万联）", "交割单"},
        {"集合理财", "理财开户"},
    };

    @Test
    public void eachFundKindOpensFromTheTradingMenu() throws Exception {
        // a phone of 412x915dp: on Robolectric's default 470dp the menu's last rows need a scroll
        RuntimeEnvironment.setQualifiers("w412dp-h915dp");
        AppSupport app = WeituoSupport.viaTradingTab(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        app.tap("基金理财");
        app.settle(1000);
        for (String[] kind : KINDS) {
            assertTrue(app.texts().toString(), app.texts().contains("基金理财"));
            app.tap(kind[0]);
            app.settle(700);
            assertTrue(kind[0] + ": " + app.texts(), app.texts().contains(kind[1]));
            app.back();
        }
    }
}
