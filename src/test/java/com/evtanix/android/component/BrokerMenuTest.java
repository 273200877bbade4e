package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The broker pages from the start: the trading menu lists them (the broker config's
 * wtmenus), each opens from its entry and shows its own content.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrokerMenuTest {

    /** The local stand-ins answer at once: a row's page needs less than the usual wait. */
    private static final long ROW_MS = 700;

    private static void shows(AppSupport app, String... texts) {
        for (String t : texts) {
            assertTrue(t + " in " + app.texts(), app.texts().contains(t));
        }
    }

    /** The advice service's entry, its login, and so its menu. */
    private static void adviceMenu(AppSupport app) {
        app.tap("营业部金点子");
        app.tap("jdz_login_button");
        app.settle(1000);
    }

    private static void hasView(AppSupport app, String id) {
        assertNotNull(id + " in " + app.texts(), Ui.find(app.activity(), id));
    }

    @Test
    public void menuOpensTheBrokerPagesTheHostAndTheHoldingsButtons() throws Exception {
        AppSupport app = WeituoSupport.viaTradingTab(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        app.tap("积分商城");
        app.settle(1000);
        shows(app, "购物电子券50元");
        app.back();
        app.tap("华鑫持仓");
        app.settle(1000);
        shows(app, "浦发银行", "现金管理1号 XA0001");
        app.back();
        app.tap("理财中心");
        app.settle(1000);
        shows(app, "现金管理1号 XA0001");
        app.back();
        app.tap("华金首页");
        shows(app, "融资融券");
        BrokerSupport.tapRow(app, "网上营业厅", ROW_MS);
        hasView(app, "huajin_hall_browser");
        app.back();
        app.tap("财通首页");
        shows(app, "基金理财");
        app.back();
        app.tap("长城首页");
        app.settle(1000);
        String index = ((TextView) Ui.find(app.activity(), "cc_index_1")).getText().toString();
        assertTrue(index, index.matches("(?s)\\S+\n.+"));
        app.back();
        app.tap("营业网点");
        app.settle(1000);
        shows(app, "昆明北京路营业部");
        app.back();
        app.tap("公告");
        hasView(app, "guojin_notice_browser");
        app.back();
        app.tap("推荐好友");
        hasView(app, "recommend_send");
        app.back();
        app.tap("金汇金融");
        hasView(app, "jhjr_webview");
        app.back();

        // the trading host lists the same menu
        app.tap("委托菜单");
        WeituoSupport.tapRow(app, "当日委托");
        shows(app, "当日委托");
        app.back();

        // a holding's own buttons
        app.tap("menu_holdings");
        app.settle(1000);
        WeituoSupport.tapRow(app, "浦发银行");
        app.tap("chicang_fun_buy");
        app.settle(1000);
        assertEquals("600000", ((TextView) Ui.find(app.activity(), "stockcode_et")).getText().toString());
    }

    @Test
    public void xinanPagesOpenFromTheirEntries() throws Exception {
        // an account with no account at the product companies yet
        AppSupport app = WeituoSupport.viaTradingTab("100000002", "654321");
        app.tap("开通/关闭");
        shows(app, "操作类型", "保留额度：");
        app.back();
        app.tap("赎回");
        shows(app, "赎回份额：");
        app.back();
        app.tap("银行理财认购");
        hasView(app, "yhlc_product");
        app.back();
        app.tap("手机开户");
        shows(app, "立即开户");
        app.back();
        app.tap("理财产品");
        app.settle(1000);
        BrokerSupport.tapRow(app, "恒达货币A  HT1001", ROW_MS);
        shows(app, "恒达货币A", "HT1001");
        app.type("xnlc_amount", "2000");
        app.tap("xnlc_submit");
        WeituoSupport.tapInDialog(app, "dialog_button_ok");
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("您尚未在恒达基金管理开户，是否现在开户？"));
        WeituoSupport.tapInDialog(app, "ok_btn");
        shows(app, "恒达基金管理");
        app.back();

        // the advice service, with the account that has one
        app.tap("exit_btn");
        WeituoSupport.tapInDialog(app, "ok_btn");
        app.tap("交易");
        app.type("weituo_edit_account", WeituoSupport.ACCOUNT);
        app.type("weituo_edit_trade_password", WeituoSupport.PASSWORD);
        app.tap("weituo_btn_login");
        app.settle(1000);
        adviceMenu(app);
        BrokerSupport.tapRow(app, "投资报告", ROW_MS);
        BrokerSupport.tapRow(app, "宏观经济周报", ROW_MS);
        shows(app, "字号");
        app.back();
        adviceMenu(app);
        BrokerSupport.tapRow(app, "我要升级", ROW_MS);
        app.settle(1000);
        shows(app, "金钻  预期收益率4.60%  佣金0.50‰");
        app.back();
        adviceMenu(app);
        BrokerSupport.tapRow(app, "金点子账户", ROW_MS);
        assertTrue(app.texts().toString(), app.texts().toString().contains("客户号：" + WeituoSupport.ACCOUNT));
        app.back();
        adviceMenu(app);
        BrokerSupport.tapRow(app, "金点子资讯", ROW_MS);
        app.settle(1000);
        app.tap("更多");
        shows(app, "资讯列表");
    }

    /** The Zheshang home from its entry, then its entry of this text. */
    private static void zheshang(AppSupport app, String entry) {
        app.tap("浙商首页");
        BrokerSupport.tapRow(app, entry, ROW_MS);
    }

    @Test
    public void zheshangPagesOpenFromItsHome() throws Exception {
        AppSupport app = WeituoSupport.viaTradingTab(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        zheshang(app, "交易");
        shows(app, "融资融券", "小额贷款");
        app.back();
        zheshang(app, "新股申购");
        BrokerSupport.tapRow(app, "今日新股申购", ROW_MS);
        shows(app, "今日可申购新股4只");
        BrokerSupport.tapRow(app, "国际复材", ROW_MS);
        shows(app, "301526", "2.66");
        app.back();
        zheshang(app, "新股申购");
        BrokerSupport.tapRow(app, "新股发行预告", ROW_MS);
        shows(app, "滇池新材");
        app.back();
        zheshang(app, "用户中心");
        shows(app, "张三", WeituoSupport.ACCOUNT);
        BrokerSupport.tapRow(app, "小额贷款", ROW_MS);
        shows(app, "按股数借款");
        app.back();
        zheshang(app, "网上营业厅");
        BrokerSupport.tapRow(app, "港股通权限开通", ROW_MS);
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().toString().contains("已等待"));
        app.back();
        zheshang(app, "网上营业厅");
        BrokerSupport.tapRow(app, "个人资料修改", ROW_MS);
        app.settle(1000);
        hasView(app, "personal_submit");
        app.back();
        zheshang(app, "风险测评");
        hasView(app, "risk_webview");
        app.back();
        zheshang(app, "网上商城");
        hasView(app, "mall_browser");
    }
}
