package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.ZhangShangSW;

/**
 * Click listener that dismisses the dialog it was built with. A null dialog makes the click do
 * nothing.
 */
public class ZhangShangSWDismissListener implements View.OnClickListener
{
    final ZhangShangSW sw;
    final Dialog dialog;
    
    public ZhangShangSWDismissListener(ZhangShangSW paramZhangShangSW, Dialog paramDialog)
    {
        this.sw = paramZhangShangSW;
        this.dialog = paramDialog;
    }
    
    public void onClick(View paramView)
    {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
