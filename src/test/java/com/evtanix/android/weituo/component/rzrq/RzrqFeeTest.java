package com.evtanix.android.weituo.component.rzrq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.CreditAccount;

/** 归还融券费用 and 转融通: the lending fees are paid from the cash; the refinancing right opens once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RzrqFeeTest {

    @Test
    public void lendingFeesArePaid() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        CreditAccount c = RzrqTestSupport.credit();
        double cash = c.cash;
        RzrqTestSupport.open(app, 2689);
        app.tap("rzrq_fee_submit");
        assertEquals(cash, c.cash, 0.001);
        app.type("rzrq_fee_amount", "10");
        app.tap("rzrq_fee_submit");
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("已归还融券费用10.00元"));
        assertEquals(cash - 10, c.cash, 0.001);
    }

    @Test
    public void refinancingRightOpensOnce() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        RzrqTestSupport.open(app, 2693);
        if (!RzrqTestSupport.credit().refinancingOpened) {
            assertTrue(app.texts().toString(), app.texts().contains("尚未开通转融通约定申报权限"));
            app.tap("rzrq_zrt_open");
            RzrqTestSupport.ok(app);
            assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("开通成功"));
        }
        assertTrue(RzrqTestSupport.credit().refinancingOpened);
        app.settle(1000);
        assertTrue(app.texts().toString(), app.texts().contains("已开通转融通约定申报权限"));
    }

    @Test
    public void refinancingAppointment() throws Exception {
        AppSupport app = RzrqTestSupport.creditLogin();
        CreditAccount c = RzrqTestSupport.credit();
        RzrqTestSupport.open(app, 2693);
        if (!c.refinancingOpened) {
            app.tap("rzrq_zrt_open");
            RzrqTestSupport.ok(app);
            RzrqTestSupport.ok(app);
        }
        int booked = c.appointments.size();
        long lendable = c.targets.get("600000").lendable;
        RzrqTestSupport.open(app, 2692);
        app.type("stockcode_et", "600000");
        app.settle(1500);
        assertTrue(app.texts().toString(), app.texts().contains("可预约数量 " + lendable * 2));
        app.type("rzrq_quantity_et", "3000");
        app.tap("rzrq_entrust");
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("预约数量: 3000"));
        RzrqTestSupport.ok(app);
        assertTrue(RzrqTestSupport.message(), RzrqTestSupport.message().contains("预约成功"));
        assertEquals(booked + 1, c.appointments.size());
        assertEquals(lendable + 3000, c.targets.get("600000").lendable);
    }
}
