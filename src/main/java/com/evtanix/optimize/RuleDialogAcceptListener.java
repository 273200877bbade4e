/*
 * Click handler for accepting the rule dialog. It dismisses the dialog if one was given, then
 * calls continueApply on the rule, which runs even when the dialog is null.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 规则对话框监听器,表示接受
 */
public class RuleDialogAcceptListener implements View.OnClickListener {
    final XgsgPLNewRule rule;

    final Dialog dialog;

    public RuleDialogAcceptListener(XgsgPLNewRule r, Dialog d) {
        rule = r;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // 同意之后，继续申购
        rule.continueApply();
    }
}
