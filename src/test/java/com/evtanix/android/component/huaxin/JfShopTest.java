package com.evtanix.android.component.huaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import h5server.BrokerServices;

/** The Huaxin points shop (frame 7310) over its SOAP data service. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JfShopTest {

    /** Opens the exchange dialog of the first phone-fare product, fills it and presses OK. */
    private static AlertDialog exchange(AppSupport app, String phone, int extra) {
        app.tap("话费");
        app.tap("兑换");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(app.activity().getResources().getIdentifier("jfshop_exchange_phone", "id",
                app.activity().getPackageName()))).setText(phone);
        for (int i = 0; i < extra; i++) {
            dialog.findViewById(app.activity().getResources().getIdentifier("content_num_add", "id",
                    app.activity().getPackageName())).performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(2500);
        return dialog;
    }

    @Test
    public void listsProductsByTabAndExchangesOne() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7310, null);
        app.settle(2500);
        assertTrue(app.texts().toString(), app.texts().contains("购物电子券50元"));
        BrokerServices shop = AppSupport.h5().broker();
        int before = shop.pointsOf(WeituoSupport.ACCOUNT);
        int records = shop.exchanges.size();

        exchange(app, "13900000002", 1);
        assertTrue(app.texts().contains("移动话费30元"));
        assertEquals(records + 1, shop.exchanges.size());
        Map<String, String> record = shop.exchanges.get(records);
        assertEquals("JF003", record.get("DHCP"));
        assertEquals("2", record.get("DHSL"));
        assertEquals("6000", record.get("DHJF"));
        assertEquals(WeituoSupport.ACCOUNT, record.get("SJ"));
        assertEquals(before - 6000, shop.pointsOf(WeituoSupport.ACCOUNT));
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("兑换成功，剩余积分" + (before - 6000)));
    }

    @Test
    public void badPhoneKeepsTheDialogAndTooFewPointsAreRefused() throws Exception {
        AppSupport app = WeituoSupport.loggedIn(WeituoSupport.ACCOUNT, WeituoSupport.PASSWORD);
        QuoteSupport.open(app, 7310, null);
        app.settle(2500);
        BrokerServices shop = AppSupport.h5().broker();
        int records = shop.exchanges.size();

        AlertDialog dialog = exchange(app, "12345", 0);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(records, shop.exchanges.size());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        exchange(app, "13900000002", 19);
        assertEquals(records, shop.exchanges.size());
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().toString().contains("可用积分不足"));
    }
}
