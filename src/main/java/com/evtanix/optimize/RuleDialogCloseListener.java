/*
 * Click handler that only dismisses the given rule dialog; when the dialog is null, the click has
 * no effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 规则对话框监听器,关闭对话框
 */
public class RuleDialogCloseListener implements View.OnClickListener {
    final XgsgPLNewRule rule;

    final Dialog dialog;

    public RuleDialogCloseListener(XgsgPLNewRule r, Dialog d) {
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
