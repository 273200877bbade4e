package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.FontSettingLayout;

/** OK of the font size dialog: the size is kept and the dialog closes. */
public class FontSettingOkListener implements View.OnClickListener {

    private final FontSettingLayout content;
    private final Dialog dialog;

    public FontSettingOkListener(FontSettingLayout content, Dialog dialog) {
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        content.saveFontSize();
        dialog.dismiss();
    }
}
