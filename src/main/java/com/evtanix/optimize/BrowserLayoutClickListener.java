/*
 * Click listener that opens the font-setting dialog for the held CFXFBrowserLayout through
 * RequestDispatcher, using the layout's own context.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.CFXFBrowserLayout;

public class BrowserLayoutClickListener implements View.OnClickListener {

    final CFXFBrowserLayout layout;

    public BrowserLayoutClickListener(CFXFBrowserLayout l) {
        layout = l;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.showFontSettingDialog(layout, layout.getContext());
    }
}
