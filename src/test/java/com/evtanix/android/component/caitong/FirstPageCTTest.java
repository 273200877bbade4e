package com.evtanix.android.component.caitong;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The Caitong home page (7345): banner and entry grid; an entry opens its frame. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FirstPageCTTest {

    @Test
    public void showsBannerAndOpensAnEntry() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7345, null);
        app.settle(2000);
        View banner = app.activity().findViewById(
                app.activity().getResources().getIdentifier("caitong_banner", "id", app.activity().getPackageName()));
        assertTrue(banner.getVisibility() == View.VISIBLE);
        assertTrue(app.texts().toString(), app.texts().contains("基金理财") && app.texts().contains("系统设置"));
        BrokerSupport.tapRow(app, "自选股");
        assertTrue(app.texts().toString(), !app.texts().contains("基金理财"));
    }
}
