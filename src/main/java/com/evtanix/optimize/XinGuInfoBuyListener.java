/*
 * Click handler for the buy action on a stock information view. Credit accounts only get a toast.
 * Otherwise it collects the code and name from the component's items and submits a request
 * carrying them. When the user is not logged in, it submits a different request instead, with the
 * stock info marked with the frame id the logged-in path sends.
 */
package com.evtanix.optimize;

import android.view.View;
import android.widget.Toast;

import com.evtanix.android.weituo.component.XinGuInfo;
import com.evtanix.plat.android.HongtaSecurity.R;

import java.util.List;

public class XinGuInfoBuyListener implements View.OnClickListener {
    final XinGuInfo info;

    public XinGuInfoBuyListener(XinGuInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {

        if (RequestDispatcher.getUserInfo().isRzrqAccount()) {
            ToastMaker.makeText(info.getContext(), "目前信用交易不支持新股申购，请登入普通交易！", 4000,
                    Toast.LENGTH_LONG).show();
        }
        else {
            RequestBase req = new RequestPacket(0, 3848);
            String stockName = null;
            String stockCode = null;
            // The last match wins for each key; a missing key leaves that value null in
            // StockPageInfo.
            for (KeyValueItem item : XinGuInfo.getItems(info)) {
                if (item.key.equals("sgdm")) {
                    stockCode = item.value;
                }
                if (item.key.equals("stockname")) {
                    stockName = item.value;
                }
            }
            StockPageInfo stockInfo3 = new StockPageInfo(stockName, stockCode);
            if (RequestDispatcher.getUserInfo().isLoggedIn()) {
                req.setParam(new RuntimeParam(21, stockInfo3));
            }
            else {
                ToastMaker.makeText(info.getContext(),
                        info.getContext().getResources().getString(R.string.login_first), 4000,
                        1).show();
                // The packet is replaced, and setFrameId stores 3848, the id the logged-in branch
                // sends directly, in the stock info.
                req = new RequestPacket(0, 2602);
                stockInfo3.setFrameId(3848);
                req.setParam(new RuntimeParam(21, stockInfo3));
            }
            RequestDispatcher.submitTask(req);
        }
    }
}
