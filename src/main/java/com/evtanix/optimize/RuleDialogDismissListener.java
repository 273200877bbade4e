/*
 * Click handler that dismisses the given rule dialog and nothing more; a null dialog leaves the
 * click without effect.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xgsgnew.XgsgPLNewRule;

/*
 * 规则对话框监听器
 */
public class RuleDialogDismissListener implements View.OnClickListener {
    final XgsgPLNewRule rule;
    final Dialog dialog;

    public RuleDialogDismissListener(XgsgPLNewRule r, Dialog d) {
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
