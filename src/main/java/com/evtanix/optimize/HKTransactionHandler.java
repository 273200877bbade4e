/*
 * Handler for the Hong Kong order page in which each message's what value picks one page action.
 * The actions include handling server replies, writing a chosen stock code into the code field,
 * showing search results, and hiding the loading view or toggling the search list. Payloads are
 * cast to the type each case expects, so senders must pair what and obj to match. Most work goes
 * through TransactionHKStockNew's static helpers on the page.
 */
package com.evtanix.optimize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.evtanix.android.weituo.component.hkstock.TransactionHKStockNew;
import com.evtanix.plat.android.HongtaSecurity.R;

@SuppressLint({"HandlerLeak"})
public class HKTransactionHandler extends Handler {
    private final TransactionHKStockNew page;

    public HKTransactionHandler(TransactionHKStockNew page) {
        this.page = page;
    }

    public void handleMessage(Message message) {
        int what = message.what;
        // Value 4 is handled at the bottom: its object must be an HKStockSearchResult and goes to
        // showSearchResult.
        if (what != 4) {
            if (what == 5) {
                Context context = page.getContext();
                // Shows the login-first text as a toast; no payload is read.
                ToastMaker.makeText(context, page.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
            } else if (what == 9) {
                TransactionHKStockNew.handleNewsEntryUpdate(page, (MessageResponse) message.obj);
            } else if (what == 10) {
                // 8 is View.GONE, so this hides the loading view.
                TransactionHKStockNew.getLoadingView(page).setVisibility(8);
            } else if (what == 11) {
                // Branches on the number of search results. Zero marks the code invalid, shows the
                // no-code tip and resets the form. One or two pass the code text on with value 8,
                // and three or more do nothing.
                int c = TransactionHKStockNew.getStockSearchResult(page).getCount();
                if (c == 0) {
                    TransactionHKStockNew.setStockCodeValid(page, false);
                    TransactionHKStockNew.setTipText(page, page.getResources().getString(R.string.ggt_no_stockcode_tip));
                    page.clear(true);
                    TransactionHKStockNew.resetOrderState(page);
                    return;
                } else if (c == 1) {
                    StockInfo stockInfo = TransactionHKStockNew.getStockSearchResult(page).getStockAt(0);
                    // With a single result, that stock's confirmed flag is copied to the page.
                    TransactionHKStockNew.setCodeConfirmed(page, stockInfo.confirmed);
                    TransactionHKStockNew.sendHandlerMessage(page, TransactionHKStockNew.getStockCodeEdit(page).getText().toString(), 8);
                    return;
                } else if (c == 2) {
                    StockInfo stockInfo = TransactionHKStockNew.getStockSearchResult(page).getStockAt(0);
                    // With two results the flag toggles: an already confirmed code becomes
                    // unconfirmed, otherwise the first stock's flag is used, and the tip is
                    // cleared.
                    if (TransactionHKStockNew.isCodeConfirmed(page)) {
                        TransactionHKStockNew.setCodeConfirmed(page, false);
                    } else {
                        TransactionHKStockNew.setCodeConfirmed(page, stockInfo.confirmed);
                    }
                    TransactionHKStockNew.setTipText(page, null);
                    // Value 8 matches case 8 in this handler, which clears the page and passes the
                    // code to handleStockCode.
                    TransactionHKStockNew.sendHandlerMessage(page, TransactionHKStockNew.getStockCodeEdit(page).getText().toString(), 8);
                    return;
                } else {
                    return;
                }
            } else {
                switch (what) {
                    case 1:
                        TransactionHKStockNew.handleCtrlDataReply(page, (CtrlDataReply) message.obj);
                        return;
                    case 2:
                        TransactionHKStockNew.handleNewsEntry(page, (MessageResponse) message.obj);
                        return;
                    case 3:
                        // Clears the page with false, then writes the code passed in obj; if the
                        // edit is null, only the clear happens.
                        page.clear(false);
                        if (TransactionHKStockNew.getStockCodeEdit(page) != null) {
                            TransactionHKStockNew.getStockCodeEdit(page).setText((String) message.obj);
                        }
                        return;
                    case 6:
                        // Marks the code as coming from search before writing it, and clears focus
                        // both before and after the text is set.
                        TransactionHKStockNew.setCodeFromSearch(page, true);
                        page.clear(true);
                        page.clearFocus();
                        if (TransactionHKStockNew.getStockCodeEdit(page) != null) {
                            TransactionHKStockNew.getStockCodeEdit(page).setText((String) message.obj);
                        }
                        page.clearFocus();
                        return;
                    case 7:
                        // A FundResponse payload is handled first; with any other payload, only
                        // the list visibility is updated.
                        if (message.obj instanceof FundResponse) {
                            TransactionHKStockNew.handleNewsBundle(page, (FundResponse) message.obj);
                        }
                        // The search list area is shown (0 is View.VISIBLE) only when the search
                        // adapter exists and has items; otherwise it is hidden (8 is View.GONE).
                        LinearLayout layout = (LinearLayout) page.findViewById(R.id.stock_search);
                        if (TransactionHKStockNew.getSearchListAdapter(page) == null || TransactionHKStockNew.getSearchListAdapter(page).getCount() <= 0) {
                            layout.setVisibility(8);
                            return;
                        } else {
                            layout.setVisibility(0);
                            return;
                        }
                    case 8:
                        // Unlike case 6, this marks the code as not from search and clears the
                        // page with false before handleStockCode runs on the text in obj.
                        TransactionHKStockNew.setCodeFromSearch(page, false);
                        page.clear(false);
                        TransactionHKStockNew.handleStockCode(page, (String) message.obj);
                        return;
                    default:
                        return;
                }
            }
        } else {
            TransactionHKStockNew.showSearchResult(page, (HKStockSearchResult) message.obj);
        }
    }
}
