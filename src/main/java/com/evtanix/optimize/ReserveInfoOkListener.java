/*
 * Validates the text typed in the dialog. If the text is accepted, it turns auto link off, sends
 * the text as one control value in one of two request forms chosen by isXYyyb, and then dismisses
 * the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLogin;

class ReserveInfoOkListener implements View.OnClickListener {
    final ReserveInfoDialogTask parent;
    final TextView input;
    final Dialog dialog;

    ReserveInfoOkListener(final ReserveInfoDialogTask parent, final TextView input, final Dialog dialog) {
        this.parent = parent;
        this.input = input;
        this.dialog = dialog;
    }

    public void onClick(final View view) {
        final String trim = this.input.getText().toString().trim();
        // Text that is empty, longer than 20 characters after trimming, or rejected by
        // accessIsValidAccount gets an error toast, and the dialog stays open.
        if (trim == null || "".equals(trim) || trim.length() > 20 || !WeituoLogin.accessIsValidAccount(this.parent.login, trim)) {
            ToastMaker.makeText(this.parent.login.getContext(), "预留信息输入不合法", 2000, 4).show();
            return;
        }
        // Auto link must be off before the dismiss below, because that dismiss fires
        // ReserveInfoDismissListener, which then skips its login path.
        WeituoLogin.accessSetAutoLinkEnabled(this.parent.login, false);
        if (this.parent.login.isXYyyb) {
            final StringBuffer sb = new StringBuffer();
            sb.append("ctrlcount=1\n");
            sb.append("ctrlid_0=36633\n");
            // The value sent is the untrimmed text, while validation used the trimmed copy. For
            // example, " 123 " is validated as "123" but sent with its spaces.
            sb.append("ctrlvalue_0=" + this.input.getText().toString());
            RequestDispatcher.sendRequestDefault(2602, 1840, this.parent.login.getInstanceid(), sb.toString());
        } else {
            final StringBuffer sb2 = new StringBuffer();
            sb2.append("ctrlcount=1\n");
            sb2.append("ctrlid_0=36910\n");
            sb2.append("ctrlvalue_0=" + this.input.getText().toString());
            RequestDispatcher.sendRequestDefault(2602, 20306, this.parent.login.getInstanceid(), sb2.toString());
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
