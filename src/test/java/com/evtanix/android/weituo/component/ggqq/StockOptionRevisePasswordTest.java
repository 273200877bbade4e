package com.evtanix.android.weituo.component.ggqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 修改期权密码 (1178): a mismatch is refused on the page, a wrong old password by the server, then the change holds. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockOptionRevisePasswordTest {

    @Test
    public void changeTheOptionsPassword() throws Exception {
        AppSupport app = OptionTestSupport.login();
        OptionTestSupport.open(app, 1178, null);
        app.type("revise_old_password", OptionTestSupport.PASSWORD);
        app.type("revise_new_password", "654321");
        app.type("revise_confirm_password", "654320");
        app.tap("revise_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("新密码输入不一致"));
        OptionTestSupport.ok(app);

        app.type("revise_old_password", "000000");
        app.type("revise_new_password", "654321");
        app.type("revise_confirm_password", "654321");
        app.tap("revise_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("原密码错误"));
        OptionTestSupport.ok(app);

        app.type("revise_old_password", OptionTestSupport.PASSWORD);
        app.type("revise_new_password", "654321");
        app.type("revise_confirm_password", "654321");
        app.tap("revise_submit");
        assertTrue(OptionTestSupport.message(), OptionTestSupport.message().contains("期权密码修改成功"));
        assertEquals("654321", OptionTestSupport.book().password);
        OptionTestSupport.ok(app);
        // the server is shared by the test classes that follow
        OptionTestSupport.book().password = OptionTestSupport.PASSWORD;
    }
}
