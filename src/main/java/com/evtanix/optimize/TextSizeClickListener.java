package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.CommonBrowserLayout;

/** The text-size button of the common browser page: opens the font size dialog. */
public class TextSizeClickListener implements View.OnClickListener {

    private final CommonBrowserLayout layout;

    public TextSizeClickListener(CommonBrowserLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        RequestDispatcher.showFontSettingDialog(v, layout.getContext());
    }
}
