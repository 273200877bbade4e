/*
 * Handler for UI updates and follow-up requests posted by a MicroLoanDealShow screen, picked by
 * the message's what code; what codes it does not handle are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanDealShow;

public class DealShowHandler extends Handler {
    final MicroLoanDealShow show;

    private DealShowHandler(MicroLoanDealShow show) {
        super();
        this.show = show;
    }

    public DealShowHandler(MicroLoanDealShow show, DealShowDismissListener dismissListener) {
        this(show);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // what 1 puts the message text into the info text view.
            case 1:
                if (msg != null) {
                    MicroLoanDealShow.getInfoText(show).setText((String) msg.obj);
                }
                break;
            // what 2 starts the follow-up query.
            case 2:
                // When query is enabled and the account type is 4, the result layout is shown
                // (VISIBLE is 0), the info and tip views are hidden (GONE is 8), and request 21540
                // is sent with an empty body. Any other case submits a request packet for 3443
                // instead.
                if (MicroLoanDealShow.isQueryEnabled(show) && MicroLoanDealShow.getAccountType(show) == 4) {
                    MicroLoanDealShow.getResultLayout(show).setVisibility(0);
                    MicroLoanDealShow.getInfoText(show).setVisibility(8);
                    MicroLoanDealShow.getTipView(show).setVisibility(8);
                    RequestDispatcher.sendRequestDefault(2601, 21540, MicroLoanDealShow.getInstanceId(show), "");
                } else {
                    RequestPacket requestPacket = new RequestPacket(0, 3443);
                    RequestDispatcher.submitTask(requestPacket);
                }
                break;
            // what 3 shows the text in a message dialog.
            case 3:
                show.showMsgDialog((String) msg.obj);
                break;
            // what 4: a payload that is not a FundResponse throws ClassCastException.
            case 4:
                MicroLoanDealShow.processTableData(show, (FundResponse) msg.obj);
                break;
        }
    }
}
