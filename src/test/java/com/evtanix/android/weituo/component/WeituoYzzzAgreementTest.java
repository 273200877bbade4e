package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.Ui;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The bank-securities transfer agreement: the trading menu's transfer asks for it until
 * the account has signed it (function switch is_yzzz_sign_agreement).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeituoYzzzAgreementTest {

    @Test
    public void theTransferAgreementIsSignedBeforeTheFirstTransfer() throws Exception {
        AppSupport app = WeituoSupport.loggedIn("100000002", "654321");
        WeituoSupport.open(app, 2601, null);
        app.tap("银证转账");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(),
                WeituoSupport.dialogTexts().contains("您还未签署银证转账协议，暂时无法使用此功能。是否签署协议？"));
        // back closes the dialog, not the trading menu under it
        app.back();
        assertFalse(WeituoSupport.dialog().isShowing());
        assertTrue(app.texts().toString(), app.texts().contains("银证转账"));
        app.tap("银证转账");
        app.settle(1500);
        ((AlertDialog) WeituoSupport.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1500);
        app.tap("check");
        app.tap("confirm");
        app.settle(1500);
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("签署成功"));
        WeituoSupport.tapInDialog(app, "ok_btn");
        assertNotNull(Ui.find(app.activity(), "transfer_amount_et"));

        // signed: the menu opens the transfer at once
        WeituoSupport.open(app, 2601, null);
        app.tap("银证转账");
        app.settle(1500);
        assertNotNull(app.texts().toString(), Ui.find(app.activity(), "transfer_amount_et"));

        // and so does the holdings' capital header
        WeituoSupport.open(app, 2605, null);
        app.tap("capital_transfer_btn");
        app.settle(1500);
        assertNotNull(app.texts().toString(), Ui.find(app.activity(), "transfer_amount_et"));
    }
}
