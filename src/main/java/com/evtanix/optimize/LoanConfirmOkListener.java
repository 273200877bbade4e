/*
 * Handles the ok button of the loan confirmation dialog. With no product selected it only closes
 * the dialog. Otherwise it builds a request body from the selected row, the period, option and
 * account values, sends it, records the submitted product and closes the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;

class LoanConfirmOkListener implements View.OnClickListener {
    final ForKyLoanConfirmRunnable owner;
    final Dialog dialog;

    LoanConfirmOkListener(ForKyLoanConfirmRunnable owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The selected product is 1-based, with 0 meaning none. Product 2 reads row 1 of the row
        // data list and is stored as submitted product 1.
        if (MicroLoanForKY.getSelectedProduct(owner.forKy) == 0) {
            dialog.dismiss();
        } else {
            new ForKyRowData(owner.forKy);
            ForKyRowData selectedData = MicroLoanForKY.getRowDataList(owner.forKy)
                    .get(MicroLoanForKY.getSelectedProduct(owner.forKy) - 1);
            StringBuilder sb = new StringBuilder();
            sb.append("ctrlcount=9\n");
            // The product name in column 0 is mapped back to its code; columns 1 and 3 fill
            // controls 2 and 3.
            sb.append("ctrlid_0=36676\nctrlvalue_0=" + owner.forKy.getcodeBystockName(selectedData.getValue(0)) + "\n");
            // The selected index must lie inside both the period codes array and the periods array
            // used for control 8.
            sb.append("ctrlid_1=36748\nctrlvalue_1=" + MicroLoanForKY.getPeriodCodes(owner.forKy)[MicroLoanForKY.getSelectedIndex(owner.forKy)] + "\n");
            sb.append("ctrlid_2=36719\nctrlvalue_2=" + selectedData.getValue(1) + "\n");
            sb.append("ctrlid_3=36725\nctrlvalue_3=" + selectedData.getValue(3) + "\n");
            sb.append("ctrlid_4=36749\nctrlvalue_4=" + MicroLoanForKY.getOptionSpinner(owner.forKy).getSelectedItem() + "\n");
            // Control 5 is added only when option values exist and cover the selected product.
            if (MicroLoanForKY.getOptionValues(owner.forKy) != null
                    && MicroLoanForKY.getSelectedProduct(owner.forKy) - 1 < MicroLoanForKY.getOptionValues(owner.forKy).length) {
                sb.append("ctrlid_5=36750\n");
                sb.append("ctrlvalue_5=" + MicroLoanForKY.getOptionValues(owner.forKy)[MicroLoanForKY.getSelectedProduct(owner.forKy) - 1]);
            }
            // The leading newline ends the ctrlvalue_5 line, which is appended without one.
            sb.append("\nctrlid_6=36751\nctrlvalue_6=" + owner.forKy.accountId + "\n");
            sb.append("ctrlid_7=36753\nctrlvalue_7=" + owner.forKy.getFundUseID() + "\n");
            sb.append("ctrlid_8=36752\nctrlvalue_8=" + MicroLoanForKY.getPeriods(owner.forKy)[MicroLoanForKY.getSelectedIndex(owner.forKy)]);
            String s = sb.toString();
            RequestDispatcher.sendRequestDefault(3107, 21512, MicroLoanForKY.getInstanceId(owner.forKy), s);
            // Stored after the send, as the 0-based row index.
            MicroLoanForKY.setSubmittedProduct(owner.forKy, MicroLoanForKY.getSelectedProduct(owner.forKy) - 1);
            dialog.dismiss();
        }
    }
}
