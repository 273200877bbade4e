package com.evtanix.android.weituo.component.microloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.HongtaSecurity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The queries: target stocks (3424, filtered by a typed code) and the open contracts (3414). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicroLoanQueryTest {

    @Test
    public void targetsAndContracts() throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3424, null);
        MicroLoanBiaoDi targets = LoanTestSupport.find(app, MicroLoanBiaoDi.class);
        assertTrue(targets.model.rowCount > 3);
        ((EditText) targets.findViewById(R.id.microloan_biaodi_code)).setText("600519");
        app.settle(1500);
        assertEquals(1, targets.model.rowCount);
        assertEquals("贵州茅台", targets.model.getValue(0, 2103));
        assertEquals("50%", targets.model.getValue(0, 2125));

        LoanTestSupport.open(app, 3414, null);
        WeituoMicroloanDqht contracts = LoanTestSupport.find(app, WeituoMicroloanDqht.class);
        boolean seeded = false;
        for (int i = 0; i < contracts.model.rowCount; i++) {
            seeded |= "ZY000001".equals(contracts.model.getValue(i, 36800));
        }
        assertTrue(seeded);
    }

    @Test
    public void aCodeThatIsNoTargetShowsNothing() throws Exception {
        AppSupport app = LoanTestSupport.login("100000001", "123456");
        LoanTestSupport.open(app, 3424, null);
        MicroLoanBiaoDi targets = LoanTestSupport.find(app, MicroLoanBiaoDi.class);
        ((EditText) targets.findViewById(R.id.microloan_biaodi_code)).setText("999999");
        app.settle(1500);
        assertEquals(0, targets.model.rowCount);
    }
}
