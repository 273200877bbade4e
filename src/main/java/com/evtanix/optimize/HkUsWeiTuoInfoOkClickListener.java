package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

/**
 * Dismisses the dialog, then re-queries the owner's current page type.
 */
class HkUsWeiTuoInfoOkClickListener implements View.OnClickListener {
    final HkUsWeiTuoInfoDialogRunnable runnable;final Dialog dialog;
    HkUsWeiTuoInfoOkClickListener(HkUsWeiTuoInfoDialogRunnable runnable, Dialog informationDialog) {
        this.runnable = runnable;
        dialog = informationDialog;
    }
    @Override
    public void onClick(View v) {
        if (null != dialog)
            dialog.dismiss();
        // The re-query is sent only while a query target is set.
        if (HkUsWeiTuo.getQueryTarget(runnable.owner) != null) {
            HkUsWeiTuo.requestQuery(runnable.owner, HkUsWeiTuo.getPageType(runnable.owner));
        }
    }
}
