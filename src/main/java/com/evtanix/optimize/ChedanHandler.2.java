package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.microloan.MicroLoanChedan;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Built with the no-argument Handler constructor, so it runs on the looper of the constructing
 * thread.
 */
public class ChedanHandler extends Handler {
    final MicroLoanChedan chedan;

    public ChedanHandler(MicroLoanChedan chedan) {
        super();
        this.chedan = chedan;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 passes table data on and ignores payloads that are not a FundResponse. what 2 shows
        // the login_first text. Other codes are ignored.
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof FundResponse) {
                    MicroLoanChedan.processTableData(chedan, (FundResponse) msg.obj);
                }
                break;
            case 2:
                ToastMaker.makeText(chedan.getContext(),
                        chedan.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;
        }
    }
}
