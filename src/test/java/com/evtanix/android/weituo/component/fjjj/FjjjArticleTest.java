package com.evtanix.android.weituo.component.fjjj;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evtanix.plat.android.AppSupport;
import com.evtanix.plat.android.FundSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Graded funds: the beginner articles open with their text from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FjjjArticleTest {

    @Test
    public void anArticleOpensWithItsText() throws Exception {
        AppSupport app = FundSupport.loggedIn();
        FundSupport.register(3944, 780, 5);
        FundSupport.open(app, 3943, 779, 4, null);
        FJJJXsrmPage list = FundSupport.find(app, FJJJXsrmPage.class);
        assertTrue(FundSupport.shown(app), FundSupport.shown(app).contains("什么是分级基金"));
        FundSupport.tapRow(app, (ListView) list, 0);
        FundSupport.find(app, FJJJXsrmContentPage.class);
        String shown = FundSupport.shown(app);
        assertTrue(shown, shown.contains("母基金"));
    }
}
