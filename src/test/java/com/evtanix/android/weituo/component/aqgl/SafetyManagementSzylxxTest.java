package com.evtanix.android.weituo.component.aqgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.android.weituo.component.OtherTradeSupport;
import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 预留信息 (2946): a wrong password is refused; the message set is shown when the page comes back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SafetyManagementSzylxxTest {

    @Test
    public void settingTheReservedMessage() throws Exception {
        AppSupport app = OtherTradeSupport.login("100000002", "654321");
        OtherTradeSupport.open(app, 2946, null);
        assertTrue(app.texts().contains("您尚未设置预留信息"));
        app.type("szylxx_message_et", "春风十里");
        app.type("szylxx_password_et", "000000");
        app.tap("szylxx_submit_btn");
        app.settle(1000);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("交易密码错误"));
        OtherTradeSupport.ok(app);
        app.type("szylxx_password_et", "654321");
        app.tap("szylxx_submit_btn");
        app.settle(1000);
        assertTrue(OtherTradeSupport.message(), OtherTradeSupport.message().contains("预留信息已设置为：春风十里"));
        assertEquals("春风十里", OtherTradeSupport.book("100000002").reservedMessage);
        OtherTradeSupport.ok(app);
        assertTrue(app.texts().toString(), app.texts().contains("春风十里"));
    }
}
