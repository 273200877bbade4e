/*
 * Confirm button of the loan confirmation dialog: it submits the most recently added pending order
 * as an eight-control text request through RequestDispatcher, then lowers the order count and
 * closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoan;

class LoanOkClickListener implements View.OnClickListener {
    final LoanConfirmDialogTask task;
    final Dialog dialog;
    LoanOkClickListener(LoanConfirmDialogTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no pending orders, the click only dismisses the dialog.
        if(MicroLoan.getOrderCount(task.loan) == 0) {
            this.dialog.dismiss();
        } else {
            new LoanOrderParams(task.loan);
            // The last order sits at index count - 1; for example, with a count of 3 it reads
            // orders[2], and after sending, the count drops to 2.
            LoanOrderParams params = MicroLoan.getOrders(task.loan).get(MicroLoan.getOrderCount(task.loan) - 1);
            StringBuilder sb = new StringBuilder();
            sb.append("ctrlcount=").append(8).append("\n").append("ctrlid_0=").append(36676).append("\nctrlvalue_0=").append(task.loan.getcodeBystockName(params.getValue(0))).append("\n").append("ctrlid_1=").append(36748).append("\nctrlvalue_1=").append(MicroLoan.getTermCodes(task.loan)[task.loan.selectedIndex]).append("\n").append("ctrlid_2=").append(36719).append("\nctrlvalue_2=").append(params.getValue(1)).append("\n").append("ctrlid_3=").append(36725).append("\nctrlvalue_3=").append(params.getValue(3)).append("\n").append("ctrlid_4=").append(36749).append("\nctrlvalue_4=").append(task.loan.fundUseSpinner.getSelectedItem()).append("\n");
            // The ctrlid_5 pair is written only when a loan kind exists at selectedIndex; the term
            // codes and terms lookups need selectedIndex to be in range.
            if(MicroLoan.getLoanKinds(task.loan) != null && task.loan.selectedIndex < MicroLoan.getLoanKinds(task.loan).length) {
                sb.append("ctrlid_5=").append(36750).append("\nctrlvalue_5=").append(MicroLoan.getLoanKinds(task.loan)[task.loan.selectedIndex]);
            }

            sb.append("\n").append("ctrlid_6=").append(36751).append("\nctrlvalue_6=").append(task.loan.extraCtrlValue).append("\n").append("ctrlid_7=").append(36752).append("\nctrlvalue_7=").append(task.loan.terms[task.loan.selectedIndex]);
            RequestDispatcher.sendRequestDefault(3107, 21512, task.loan.getInstanceId(), sb.toString());
            MicroLoan.setOrderCount(task.loan, MicroLoan.getOrderCount(task.loan) - 1);
            dialog.dismiss();
        }

    }
}
