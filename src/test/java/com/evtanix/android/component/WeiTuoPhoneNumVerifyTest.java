package com.evtanix.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.evtanix.optimize.PhoneVerifyStore2;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.WeituoAllocationHandler;

/**
 * The trading phone's verification (frame 3060): a code is sent to the phone, a wrong one is
 * refused, the right one keeps the phone as verified for the trading login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeiTuoPhoneNumVerifyTest {

    private static final String PHONE = "13912345678";

    @Test
    public void theCodeSentToThePhoneVerifiesIt() throws Exception {
        AppSupport app = AppSupport.launch();
        WeituoAllocationHandler server = AppSupport.server().handler(WeituoAllocationHandler.class);
        QuoteSupport.open(app, 3060, null);
        app.type("wt_phone_num_input", "12345");
        app.tap("wt_send_code_button");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请输入正确的手机号码"));
        FundSupport.ok(app);

        app.type("wt_phone_num_input", PHONE);
        app.tap("wt_send_code_button");
        app.settle(1500);
        String code = server.codeOf(PHONE);
        Button send = (Button) Ui.find(app.activity(), "wt_send_code_button");
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().startsWith("获取验证码("));

        app.type("wt_confirm_code_input", code.equals("111111") ? "222222" : "111111");
        app.tap("wt_verify_button");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("验证码错误"));
        FundSupport.ok(app);

        app.type("wt_confirm_code_input", code);
        app.tap("wt_verify_button");
        app.settle(1500);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("手机号码验证成功"));
        assertTrue(server.isVerified(PHONE));
        // read where the page wrote it (its context)
        PhoneVerifyStore2 store = new PhoneVerifyStore2(FundSupport.find(app, WeiTuoPhoneNumVerify.class).getContext());
        assertTrue(store.clearCredentials());
        assertEquals(PHONE, store.getAccountName());
    }

    /**
     * On a device without an id the saved phone is encrypted with a key of this install: another
     * install (its data cleared) saving the same phone and code writes other bytes.
     */
    @Test
    public void withoutADeviceIdEachInstallHasItsOwnKey() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        new PhoneVerifyStore2(context).saveCredentials(PHONE, "123456", true);
        byte[] first = java.nio.file.Files.readAllBytes(context.getFileStreamPath("wt_phone_num_verify.dat").toPath());
        context.getSharedPreferences("wt_phone_num_verify", 0).edit().clear().commit();
        context.deleteFile("wt_phone_num_verify.dat");
        new PhoneVerifyStore2(context).saveCredentials(PHONE, "123456", true);
        byte[] second = java.nio.file.Files.readAllBytes(context.getFileStreamPath("wt_phone_num_verify.dat").toPath());
        assertFalse(java.util.Arrays.equals(first, second));
    }
}
