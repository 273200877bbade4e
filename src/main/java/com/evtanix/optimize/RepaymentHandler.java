/*
 * Handler that drives the MicroLoanRepayment screen from messages, switching between its list,
 * repayment and delay layouts and passing server replies to the component's static handlers. Codes
 * 2 to 4 carry a reply object in obj and are dropped unless that object has the expected type.
 * Codes 5, 6 and 9 open the repayment form with different titles, and 7 returns to the list. Code
 * 8 redraws the list and calls doPageTransfer, 10 opens the delay layout, and 1 shows the
 * login-first toast.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.MicroLoanRepayment;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RepaymentHandler extends Handler {
    final MicroLoanRepayment repayment;

    public RepaymentHandler(MicroLoanRepayment repayment) {
        this.repayment = repayment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastMaker
                        .makeText(
                                this.repayment.getContext(),
                                this.repayment.getContext().getResources()
                                        .getString(R.string.login_first), 4000,
                                1).show();
                break;
            case 2:
                if (msg.obj instanceof CtrlDataReply) {
                    MicroLoanRepayment.handlePriceResponse(this.repayment,
                            (CtrlDataReply) msg.obj);
                }
                break;
            case 3:
                if (msg.obj instanceof FundResponse) {
                    MicroLoanRepayment.handleFundResponse(this.repayment,
                            (FundResponse) msg.obj);
                }
                break;
            case 4:
                if (msg.obj instanceof MessageResponse) {
                    MicroLoanRepayment.handleMessageResponse(this.repayment,
                            (MessageResponse) msg.obj);
                }
                break;
            // Cases 5, 6 and 9 differ only in their title text. Each one hides the list, shows the
            // repayment layout and sets the same date label, so a change to that label has to be
            // made in all three.
            case 5:
                MicroLoanRepayment.getListLayout(this.repayment).setVisibility(View.GONE);
                MicroLoanRepayment.getRepayLayout(this.repayment).setVisibility(
                        View.VISIBLE);
                MicroLoanRepayment.getRepayTitleView(this.repayment).setText(
                        this.repayment.getResources().getString(
                                R.string.micro_loan_tqhk));
                MicroLoanRepayment.getRepayDateLabel(this.repayment).setText("实际还款日期");
                break;
            case 6:
                MicroLoanRepayment.getListLayout(this.repayment).setVisibility(View.GONE);
                MicroLoanRepayment.getRepayLayout(this.repayment).setVisibility(
                        View.VISIBLE);
                MicroLoanRepayment.getRepayTitleView(this.repayment).setText("还款");
                MicroLoanRepayment.getRepayDateLabel(this.repayment).setText("实际还款日期");
                break;
            // Returning to the list also sets the repay mode back to 0;
            // RepaymentRequestClickListener posts this code after every dialog choice it handles.
            case 7:
                MicroLoanRepayment.getListLayout(this.repayment).setVisibility(View.VISIBLE);
                MicroLoanRepayment.getRepayLayout(this.repayment).setVisibility(
                        View.GONE);
                MicroLoanRepayment.setRepayMode(this.repayment, 0);
                break;
            // The adapter is redrawn before doPageTransfer is called, so the list already shows
            // the current items when that call runs.
            case 8:
                MicroLoanRepayment.getListAdapter(this.repayment).notifyDataSetChanged();
                this.repayment.doPageTransfer();
                break;
            case 9:
                MicroLoanRepayment.getListLayout(this.repayment).setVisibility(
                        View.GONE);
                MicroLoanRepayment.getRepayLayout(this.repayment).setVisibility(
                        View.VISIBLE);
                MicroLoanRepayment.getRepayTitleView(this.repayment).setText("到期还款");
                MicroLoanRepayment.getRepayDateLabel(this.repayment).setText("实际还款日期");
                break;
            case 10:
                MicroLoanRepayment.getListLayout(this.repayment).setVisibility(
                        View.GONE);
                MicroLoanRepayment.getDelayLayout(this.repayment).setVisibility(
                        View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
