/*
 * When the popup closes, clears the data of the component's expand view and sets that reference to
 * null, so getExpandView returns null until a new view is set; if no expand view is set, dismissal
 * does nothing.
 */
package com.evtanix.optimize;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.HexinSpinnerExpandViewWeiTuo;
import com.evtanix.android.weituo.component.microloan.MicroLoanRepayment;

public class RepaymentPopupDismissListener implements
        PopupWindow.OnDismissListener {
    final MicroLoanRepayment repayment;

    public RepaymentPopupDismissListener(MicroLoanRepayment repayment) {
        this.repayment = repayment;
    }

    @Override
    public void onDismiss() {
        if (MicroLoanRepayment.getExpandView(this.repayment) != null) {
            MicroLoanRepayment.getExpandView(this.repayment).clearData();
            MicroLoanRepayment
                    .setExpandView(this.repayment, (HexinSpinnerExpandViewWeiTuo) null);
        }
    }
}
