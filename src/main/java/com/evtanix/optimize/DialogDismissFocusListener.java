/*
 * Click listener that dismisses the dialog and then moves focus to the given EditText, if one was
 * supplied.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.gznhg.GuoZhaiJiaoYiPage;

public class DialogDismissFocusListener implements View.OnClickListener {
    final GuoZhaiJiaoYiPage page;
    final Dialog dialog;
    final EditText text;

    public DialogDismissFocusListener(GuoZhaiJiaoYiPage page, Dialog dialog, EditText text) {
        this.page = page;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // A null text is allowed: the dialog is still dismissed, and focus is left as it was.
        if (text != null) {
            text.requestFocus();
        }
    }
}
