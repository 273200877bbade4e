package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QueryHandler extends Handler {
    final HbjjWtQuery query;

    public QueryHandler(HbjjWtQuery query) {
        this.query = query;
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 re-runs query.request(), code 3 carries a FundResponse in obj, and code 4 shows
        // the login toast; other codes are ignored.
        switch (message.what) {
            case 1:
                if (HbjjWtQuery.isRequesting(query)) {
                }
                query.request();
                break;
            case 3:
                if (message.obj instanceof FundResponse) {
                    HbjjWtQuery.handleFundResponse(query, (FundResponse) message.obj);
                }
                break;
            case 4:
                String msg = query.getContext().getResources().getString(R.string.login_first);
                Toast2.makeText(query.getContext(), msg, 4000, 1).show();
                break;
        }
    }
}
