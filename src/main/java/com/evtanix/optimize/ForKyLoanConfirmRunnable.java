/*
 * Builds and shows the loan confirmation dialog. It fills it with the entered amount and the
 * period and rate at the selected index, puts the product list in it, and wires the ok, cancel and
 * scroll handling listeners. If the rates, periods or period codes are missing, an error message
 * is shown instead and no dialog is built.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoanForKY;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ForKyLoanConfirmRunnable implements Runnable {
    final MicroLoanForKY forKy;

    public ForKyLoanConfirmRunnable(MicroLoanForKY forKy) {
        this.forKy = forKy;
    }

    @Override
    public void run() {
        if (MicroLoanForKY.getRates(forKy) == null || MicroLoanForKY.getPeriods(forKy) == null
                || MicroLoanForKY.getPeriodCodes(forKy) == null) {
            forKy.showRetMsgDialog("当前页面数据有误!", null);
            return;
        }
        // The view is inflated with no parent, so the dialog factory places it.
        View confirmView = LayoutInflater.from(forKy.getContext()).inflate(R.layout.component_microloan_okey, null);
        Dialog confirmDialog = DialogFactory.createDialog(forKy.getContext(), "借款确认", confirmView, "取消", "确认");
        ((TextView) confirmView.findViewById(R.id.loan_jkje)).setText("借款金额: " + MicroLoanForKY.getAmountEdit(forKy).getText().toString());
        ((TextView) confirmView.findViewById(R.id.loan_jkzq)).setText("借款周期/利率: "
                + MicroLoanForKY.getPeriods(forKy)[MicroLoanForKY.getSelectedIndex(forKy)].toString() + "/"
                + MicroLoanForKY.getRates(forKy)[MicroLoanForKY.getSelectedIndex(forKy)].toString());
        // The period and rate lines need the selected index to lie inside both arrays. For
        // example, index 1 with periods {"P7","P14"} and rates {"0.1","0.2"} shows P14/0.2.
        ListView loanProductList = (ListView) confirmView.findViewById(R.id.loan_product_list);
        // If the layout has no product list, the adapter and the touch listener are skipped.
        if (loanProductList != null) {
            loanProductList.setAdapter(MicroLoanForKY.getProductAdapter(forKy));
            loanProductList.setOnTouchListener(new LoanConfirmTouchListener(this, confirmDialog));
        }
        ((Button) confirmDialog.findViewById(R.id.ok_btn)).setOnClickListener(new LoanConfirmOkListener(this, confirmDialog));
        ((Button) confirmDialog.findViewById(R.id.cancel_btn)).setOnClickListener(new LoanConfirmCancelListener(this, confirmDialog));
        // The ok and cancel buttons are looked up on the dialog, not on the inflated view, and get
        // their listeners before show.
        confirmDialog.show();
    }
}
