/*
 * Dispatches messages for a XinguShengou page by their what code, casting obj to the type each
 * code expects. Price, news and stock replies go to the page's handlers, text codes reset the page
 * and show a status, and code 7 updates the search results panel. Messages run on the Looper the
 * handler was created with, so these view updates happen there rather than on the sender's thread.
 * A non-null obj of another type throws ClassCastException, except under code 7, which checks the
 * type first.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evtanix.android.weituo.component.XinguShengou;
import com.evtanix.plat.android.HongtaSecurity.R;

public class XinguShengouHandler extends Handler {
    final XinguShengou owner;

    public XinguShengouHandler(XinguShengou owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            XinguShengou.handlePriceResponse(owner, (CtrlDataReply) msg.obj);
            break;
        case 2:
            XinguShengou.handleNewsResponse(owner, (MessageResponse) msg.obj);
            break;
        // Codes 3, 6 and 8 all show obj as status text. Code 3 clears with true. Code 6 also sets
        // loading and drops focus. Code 8 clears loading, clears with false and leaves the hint
        // view untouched.
        case 3:
            owner.clear(true);

            if (XinguShengou.getHintView(owner) != null) {
                XinguShengou.getHintView(owner).setText((String) msg.obj);
            }

            XinguShengou.setStatusText(owner, (String) msg.obj);
            break;
        case 4:
            XinguShengou.handleStockResponse(owner, (XinguShengouHelper) msg.obj);
            break;
        case 5:
            ToastMaker.makeText(owner.getContext(),
                    owner.getContext().getResources().getString(R.string.login_first),
                    4000, Toast.LENGTH_LONG).show();
            break;
        case 6:
            XinguShengou.setLoading(owner, true);
            owner.clear(true);
            owner.clearFocus();
            if (XinguShengou.getHintView(owner) != null) {
                XinguShengou.getHintView(owner).setText((String) msg.obj);
            }

            owner.clearFocus();
            XinguShengou.setStatusText(owner, (String) msg.obj);
            break;
        case 7:
            // Results are applied only for a FundResponse, but the panel's visibility is
            // recomputed either way from the search adapter's count.
            if (msg.obj instanceof FundResponse) {
                XinguShengou.applySearchResults(owner, (FundResponse) msg.obj);
            }

            LinearLayout linearLayout = (LinearLayout) owner.findViewById(R.id.stock_search);
            // An empty adapter hides the stock_search panel completely.
            if (XinguShengou.getSearchAdapter(owner).getCount() <= 0) {
                linearLayout.setVisibility(View.GONE);
            }
            else {
                linearLayout.setVisibility(View.VISIBLE);
            }
            break;
        case 8:
            XinguShengou.setLoading(owner, false);
            owner.clear(false);

            XinguShengou.setStatusText(owner, (String) msg.obj);
            break;
        case 9:
            XinguShengou.handleNewsItem(owner, (MessageResponse) msg.obj);
            break;
        case 10:
            XinguShengou.handleStockItem(owner, (XinguShengouHelper) msg.obj);
            break;
        }
    }
}
