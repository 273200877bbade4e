package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hbjj.HbjjWtChedan;
import com.evtanix.plat.android.HongtaSecurity.R;

public class ChedanHandler extends Handler {
    final HbjjWtChedan chedan;

    public ChedanHandler(HbjjWtChedan chedan) {
        this.chedan = chedan;
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 carries a FundResponse in obj, and code 3 shows the login toast; other codes are
        // ignored.
        switch (message.what) {
            case 1:
                // A payload on code 1 that is not a FundResponse is dropped.
                if (message.obj instanceof FundResponse) {
                    HbjjWtChedan.handleFundResponse(chedan, (FundResponse) message.obj);
                }
                break;
            case 3:
                String msg = chedan.getContext().getResources().getString(R.string.login_first);
                Toast2.makeText(chedan.getContext(), msg, 4000, 1).show();
                break;
        }
    }
}
