/*
 * Dispatches the page's UI messages by their what code. Codes 1 and 2 hand a text or table
 * response from obj to the page, 3 refreshes, and 4 re-runs the amount text once when flagged.
 * Code 5 confirms and then runs the post-confirm step, and 6 resets the selected stock and its
 * quote views. Other codes are ignored. Built with no Looper argument, it runs messages on the
 * Looper of the thread that creates it.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.ggqq.StockOptionXQ;

public class XqMessageHandler extends Handler {

    final StockOptionXQ xq;

    private XqMessageHandler(StockOptionXQ xq) {
        this.xq = xq;
    }

    public XqMessageHandler(StockOptionXQ xq, TotalAmountWatcher marker) {
        this(xq);
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Senders must put a MessageResponse in obj for what 1 and a FundResponse for what 2, or
                // the cast throws.
                StockOptionXQ.handleTextData(xq,(MessageResponse) msg.obj);
                break;
            case 2:
                StockOptionXQ.handleTableData(xq,(FundResponse) msg.obj);
                break;
            case 3:
                StockOptionXQ.handleRefresh(xq);
                break;
            case 4:
                if (StockOptionXQ.needRefreshAmount(xq)) {
                    // The flag is cleared first, so later what 4 messages do nothing until the
                    // page sets it again.
                    StockOptionXQ.setNeedRefreshAmount(xq,false);
            	
                    // re-set the same text so the amount watcher runs again
                    String amountEtString = StockOptionXQ.getAmountEdit(xq).getText().toString();

                    // Any TextWatcher on the edit first sees an empty text, then the original
                    // text.
                    StockOptionXQ.getAmountEdit(xq).setText("");
                    StockOptionXQ.getAmountEdit(xq).setText(amountEtString);
                }
                break;
            case 5:
                StockOptionXQ.doConfirm(xq);

                // afterConfirm runs only after doConfirm has returned.
                StockOptionXQ.afterConfirm(xq);
                break;
            case 6:
                StockOptionXQ.setStockSelected(xq, false);
                StockOptionXQ.getCodeEdit(xq).setText("");
                StockOptionXQ.getTitleView(xq).setText("");
                StockOptionXQ.getAvailableView(xq).setText("--");
                StockOptionXQ.getPriceView(xq).setText("");
                StockOptionXQ.getDiffView(xq).setText("");
                StockOptionXQ.getExchangeView(xq).setText("");
                StockOptionXQ.getTotalAmountView(xq).setVisibility(View.INVISIBLE);
                // Setting the code to "" makes StockQuoteReceiver.receive ignore quote replies
                // that arrive after the reset.
                StockOptionXQ.setStockCode(xq,"");
                xq.clearFocus();
                // The position list is reloaded only when it exists; a null list is skipped.
                if (StockOptionXQ.getPositionList(xq) != null) {

                    StockOptionXQ.getPositionList(xq).requestDatas();
                }
                break;
            default:
                break;
        }
    }

}
