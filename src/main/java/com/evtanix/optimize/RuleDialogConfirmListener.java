/*
 * Click handler for confirming the rule dialog. It dismisses the dialog if present, then continues
 * the application through the rule, the same steps as RuleDialogAcceptListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 规则对话框监听器,表示确认
 */
public class RuleDialogConfirmListener implements View.OnClickListener {
    final XgsgPLNewRule rule;

    final Dialog dialog;

    public RuleDialogConfirmListener(XgsgPLNewRule r, Dialog d) {
        rule = r;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        rule.continueApply();
    }
}
