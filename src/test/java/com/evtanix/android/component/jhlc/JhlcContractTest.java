package com.evtanix.android.component.jhlc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.FundBook;

/** Collective plans (issue 12): a signed contract is listed and cancelled after confirmation. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JhlcContractTest {

    @Test
    public void aSignedContractIsCancelled() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.accounts.add("JH0001");
            book.contracts.add("JH:JH0001");
        }
        FundSupport.open(app, 3010, 809, 4, null);
        FundSupport.find(app, JhlcContractUnsign.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("集合理财1号"));
        app.tap("jhlc_sign");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("确定解除合同：JH0001"));
        FundSupport.ok(app);
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("合同已解约"));
        assertFalse(book.contracts.contains("JH:JH0001"));
    }

    @Test
    public void withoutSignedContractsNothingCanBeCancelled() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundBook book = FundSupport.book();
        synchronized (FundSupport.account()) {
            book.contracts.remove("JH:JH0001");
            book.contracts.remove("JH:JH0002");
        }
        FundSupport.open(app, 3010, 809, 4, null);
        app.tap("jhlc_sign");
        assertTrue(FundSupport.dialogText(), FundSupport.dialogText().contains("请选择要解约的合同"));
    }
}
