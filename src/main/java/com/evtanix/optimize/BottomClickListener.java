package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.Browser;
import com.evtanix.android.component.CommonBrowserLayout;
import com.evtanix.plat.android.HongtaSecurity.R;

/** The bottom bar of the common browser page: back to the top of the page shown. */
public class BottomClickListener implements View.OnClickListener {

    private final CommonBrowserLayout layout;

    public BottomClickListener(CommonBrowserLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        Browser browser = (Browser) layout.findViewById(R.id.browserlist);
        if (browser != null) {
            browser.pageUp(true);
        }
    }
}
