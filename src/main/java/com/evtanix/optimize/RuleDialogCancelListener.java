/*
 * Click handler that closes the given rule dialog and takes no further step; a null dialog makes
 * the click do nothing.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 规则对话框监听器,关闭对话框
 */
public class RuleDialogCancelListener implements View.OnClickListener {
    final XgsgPLNewRule rule;

    final Dialog dialog;

    public RuleDialogCancelListener(XgsgPLNewRule r, Dialog d) {
        rule = r;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
