package com.evtanix.android.component.xinan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.optimize.AccountManager;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import h5server.BrokerServices;

/**
 * The XinAn advice service (JDZ): login (7304) into its menu (5027) and upgrade (7302), information
 * (5026/5024/5023) with its permissions, the reports (7303), the account page (7306) and the
 * visitor page (7307).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class XinanAdviceTest {

    private static AppSupport loginService() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7304, null);
        app.tap("jdz_login_button");
        app.settle(2500);
        return app;
    }

    /** Scrolls the information list, as the user does, so that this category's header is at the top. */
    private static void showCategory(AppSupport app, int group) {
        View row = Ui.find(app.activity(), "更多");
        while (!(row instanceof ExpandableListView)) {
            row = (View) row.getParent();
        }
        ((ExpandableListView) row).setSelectedGroup(group);
        app.settle(500);
    }

    @Test
    public void loginThenApplyForAnUpgrade() throws Exception {
        AppSupport app = loginService();
        assertNotNull(AccountManager.getInstance().getCurrentAccount());
        assertTrue(app.texts().toString(), app.texts().contains("金点子资讯"));
        QuoteSupport.open(app, 7302, null);
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("金钻  预期收益率4.60%  佣金0.50‰"));
        BrokerServices services = AppSupport.h5().broker();
        int applications = services.jdzApplications.size();
        app.tap("jdz_product_3");
        app.tap("jdz_submit");
        app.settle(2000);
        assertEquals(applications + 1, services.jdzApplications.size());
        Map<String, String> form = services.jdzApplications.get(applications);
        assertEquals("3", form.get("xfwcp"));
        assertEquals("1", form.get("yfwcp"));
        assertEquals("0.0005", form.get("xyj"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的申请书已提交审核，审核无误将于2个工作日内生效。", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void informationIsOpenForFreeCategoriesAndProductsOnly() throws Exception {
        AppSupport app = loginService();
        QuoteSupport.open(app, 5026, null);
        app.settle(3000);
        showCategory(app, 1);
        assertTrue(app.texts().toString(), app.texts().contains("每日精评第1期"));
        showCategory(app, 3);
        app.tap("金股推荐第1期");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的服务产品不包含该资讯，是否升级服务？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        showCategory(app, 1);
        app.tap("每日精评第1期");
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("字号"));

        QuoteSupport.open(app, 7303, null);
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("宏观经济周报"));
    }

    @Test
    public void accountPageLogsTheServiceAccountOut() throws Exception {
        AppSupport app = loginService();
        QuoteSupport.open(app, 7306, null);
        assertTrue(app.texts().toString(), app.texts().toString().contains("客户号：" + WeituoSupport.ACCOUNT));
        app.tap("jdz_account_logout");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(500);
        assertTrue(AccountManager.getInstance().getCurrentAccount() == null);
        assertTrue(app.texts().toString(), app.texts().contains("尚未登录金点子账户"));

        QuoteSupport.open(app, 5027, null);
        BrokerSupport.tapRow(app, "我要升级");
        assertEquals("请先登录金点子账户", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void visitorIsOfferedTheAccountOpening() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7307, null);
        app.tap("立即开户");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(started);
        assertTrue(started.getComponent().getClassName(), started.getComponent().getClassName().endsWith("SplashActivity"));
    }

    @Test
    public void menuOpensTheServicePages() throws Exception {
        AppSupport app = loginService();
        BrokerSupport.tapRow(app, "投资报告");
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("宏观经济周报"));
        QuoteSupport.open(app, 5027, null);
        BrokerSupport.tapRow(app, "金点子账户");
        assertTrue(app.texts().toString(), app.texts().toString().contains("客户号：" + WeituoSupport.ACCOUNT));
    }

    @Test
    public void categoryListOpensOnlyTheArticlesOfTheProduct() throws Exception {
        AppSupport app = loginService();
        QuoteSupport.open(app, 5026, null);
        app.settle(3000);
        showCategory(app, 3);
        BrokerSupport.tapRow(app, "金股推荐");
        app.settle(2000);
        app.tap("金股推荐第2期");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的服务产品不包含该资讯，是否升级服务？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        QuoteSupport.open(app, 5026, null);
        app.settle(3000);
        showCategory(app, 2);
        BrokerSupport.tapRow(app, "投资策略");
        app.settle(2000);
        app.tap("投资策略第2期");
        app.settle(2000);
        assertTrue(app.texts().toString(), app.texts().contains("字号"));
    }

    /** The visitor's account opening starts the module on its page over https. */
    @Test
    public void visitorsAccountOpeningPageIsOverHttps() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7307, null);
        app.tap("立即开户");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String url = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("https://"));
    }
}
