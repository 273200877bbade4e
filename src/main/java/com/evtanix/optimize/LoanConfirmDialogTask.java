/*
 * Builds and shows the loan confirmation dialog as a Runnable, so the caller decides which thread
 * runs it. The summary comes from the amount field and from the term and rate at
 * loan.selectedIndex. Products are listed through the loan's confirm adapter. Confirm is wired to
 * LoanOkClickListener and cancel to LoanCancelClickListener.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.weituo.component.microloan.MicroLoan;
import com.evtanix.plat.android.HongtaSecurity.R;

public class LoanConfirmDialogTask implements Runnable {
    final MicroLoan loan;
    public LoanConfirmDialogTask(MicroLoan loan) {
        this.loan = loan;
    }

    @Override
    public void run() {
        // All three arrays must exist before they are indexed by selectedIndex; if any is missing,
        // an error message dialog is shown instead of the confirmation.
        if(loan.rates != null && loan.terms != null && MicroLoan.getTermCodes(loan) != null) {
            LayoutInflater mInflater = LayoutInflater.from(loan.getContext());
            View view = mInflater.inflate(R.layout.component_microloan_okey, null);
            Dialog dialog = DialogFactory.createDialog(loan.getContext(), "借款确认", view, "取消", "确认");
            ((TextView)view.findViewById(R.id.loan_jkje)).setText("借款金额: " + loan.amountInput.getText().toString());
            ((TextView)view.findViewById(R.id.loan_jkzq)).setText("借款周期/利率: " + loan.terms[loan.selectedIndex].toString() + "/" + loan.rates[loan.selectedIndex].toString());
            ListView mListView = (ListView)view.findViewById(R.id.loan_product_list);
            // The list is optional in the layout; without it, no adapter or touch listener is set.
            if(mListView != null) {
                mListView.setAdapter(MicroLoan.getConfirmAdapter(loan));
                mListView.setOnTouchListener(new ScrollTouchListener(this, dialog));
            }

            ((Button)dialog.findViewById(R.id.ok_btn)).setOnClickListener(new LoanOkClickListener(this, dialog));
            ((Button)dialog.findViewById(R.id.cancel_btn)).setOnClickListener(new LoanCancelClickListener(this, dialog));
            dialog.show();
        } else {
            loan.showRetMsgDialog("当前页面数据有误!", null);
        }

    }
}
