package com.evtanix.android.component.changcheng;

import static org.junit.Assert.assertTrue;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.BrokerSupport;
import com.evtanix.plat.android.QuoteSupport;
import com.evtanix.plat.android.WeituoSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The Changcheng home page (7346): the index bar and the entries; an entry not open says so. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FirstPageForCcTest {

    @Test
    public void indexBarShowsIndicesAndClosedEntriesSaySo() throws Exception {
        AppSupport app = AppSupport.launch();
        QuoteSupport.open(app, 7346, null);
        app.settle(2000);
        String shown = app.texts().toString();
        assertTrue(shown, shown.contains("上证指数") || shown.contains("深证成指") || shown.contains("创业板指"));
        BrokerSupport.tapRow(app, "Level-2");
        assertTrue(WeituoSupport.dialogTexts().toString(), WeituoSupport.dialogTexts().contains("该功能暂未开放，敬请期待"));
    }
}
