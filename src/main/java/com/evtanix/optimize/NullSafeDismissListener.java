/*
 * Dismisses a dialog on click. One constructor takes a hbJJjjsg page and the other a
 * MicroLoanByNum, and which one was used does not change what a click does.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsg;
import com.evtanix.android.weituo.component.microloan.MicroLoanByNum;

// 关闭对话框
public class NullSafeDismissListener implements View.OnClickListener {
    final hbJJjjsg page;
	final MicroLoanByNum owner;
    final Dialog dialog;

    public NullSafeDismissListener(hbJJjjsg page, Dialog dialog) {
        this.page = page;
        this.owner = null;
        this.dialog = dialog;
    }

	public NullSafeDismissListener(MicroLoanByNum loan, Dialog d) {
		page = null;
		owner = loan;
		dialog = d;
	}

    @Override
    public void onClick(View v) {
        // With a null dialog the click does nothing instead of throwing a NullPointerException.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
