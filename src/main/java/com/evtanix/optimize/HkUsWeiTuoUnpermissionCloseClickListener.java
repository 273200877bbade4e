package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;

public class HkUsWeiTuoUnpermissionCloseClickListener implements View.OnClickListener {
    final HkUsWeiTuo weiTuo;
    final Dialog dialog;

    public HkUsWeiTuoUnpermissionCloseClickListener(HkUsWeiTuo weiTuo, Dialog dialog) {
        this.weiTuo = weiTuo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes only the given dialog; there is no null check here.
        dialog.dismiss();
    }
}
