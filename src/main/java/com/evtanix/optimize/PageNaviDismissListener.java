/*
 * Click listener that dismisses a dialog opened from a WeituoMicroloanPageNavi view; when it was
 * built with a null dialog, the click does nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanPageNavi;

public class PageNaviDismissListener implements View.OnClickListener {
    final WeituoMicroloanPageNavi navi;
    final Dialog dialog;

    public PageNaviDismissListener(WeituoMicroloanPageNavi navi, Dialog dialog) {
        this.navi = navi;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
