package com.evtanix.android.weituo.component.hkustrade.hgstock;

import com.evtanix.android.weituo.component.hkustrade.HkusTestSupport;
import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.Map;

/** TEMPORARY debug (wfix), to be deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WfixDebugTest {

    static void dump(String at) throws Exception {
        Class<?> c = Class.forName("com.evtanix.optimize.RequestRegistry");
        Field r = c.getDeclaredField("receivers");
        r.setAccessible(true);
        Field l = c.getDeclaredField("lastFrames");
        l.setAccessible(true);
        synchronized (c) {
            System.err.println("WFIX " + at + " receivers=" + ((Map<?, ?>) r.get(null)).size());
            for (Map.Entry<?, ?> e : ((Map<?, ?>) r.get(null)).entrySet()) {
                System.err.println("WFIX   " + e.getKey() + " " + e.getValue().getClass().getName() + " last="
                        + ((Map<?, ?>) l.get(null)).get(e.getKey()));
            }
        }
    }

    @Test
    public void a() throws Exception {
        new com.evtanix.android.weituo.component.WeituoTradingTest().buyAndSellChangeCashAndHoldingsAndBadInputIsRefused();
        dump("end of a");
    }

    @Test
    public void a2() throws Exception {
        new com.evtanix.android.weituo.component.WeituoTradingTest().aWaitingOrderIsCancelledAndItsCashComesBack();
        dump("end of a2");
    }

    @Test
    public void b() throws Exception {
        dump("start of b");
        new HgTradingTest().sellingAHkStock();
    }
}
