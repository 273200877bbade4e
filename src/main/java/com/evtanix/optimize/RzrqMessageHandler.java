/*
 * Applies results to the transaction's views on this handler's thread, choosing the action by
 * msg.what. Replies handled by the transaction (what 1, 2, 4, 12) and form resets that set the
 * message text, input lock or stock code (3, 6, 8) are handled here. The same applies to a login
 * toast (5), the fund list with the search layout (7), the buy or sell page layout (9, 10) and
 * hiding the check box (11). Any other value is ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqTransaction;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RzrqMessageHandler extends Handler {

    final RzrqTransaction transaction;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * created on a thread that has one.
     */
    public RzrqMessageHandler(RzrqTransaction ctx) {
        this.transaction = ctx;
    }

    public void handleMessage(Message msg) {

        // Each case casts msg.obj to the type it expects; an object of another type throws
        // ClassCastException.
        switch (msg.what) {
            case 1: {
                RzrqTransaction.handleMessageData(transaction, (CtrlDataReply) msg.obj);
                break;
            }

            case 2: {
                RzrqTransaction.handlePriceData(transaction, (PriceReply) msg.obj);
                break;
            }

            case 3: {
                // Clears the form, shows msg.obj as a normal message rather than a hint, and
                // stores it as the stock code even when there is no message view.
                transaction.clear(true);
                if (RzrqTransaction.getMessageView(transaction) != null) {
                    RzrqTransaction.setHintShown(transaction, false);
                    RzrqTransaction.getMessageView(transaction).setText((String) msg.obj);
                }
                RzrqTransaction.setStockCode(transaction, (String) msg.obj);
                break;
            }

            case 4: {
                RzrqTransaction.showSearchResult(transaction, (SearchResult) msg.obj);
                break;
            }

            case 5: {
                ToastMaker.makeText(this.transaction.getContext(),
                        this.transaction.getContext().getResources().getString(R.string.login_first),
                        4000, 1).show();
                break;
            }

            case 6: {
                // Locks input before clearing, then drops focus so no field keeps editing, and
                // shows msg.obj as a hint.
                RzrqTransaction.setInputLocked(transaction, true);
                transaction.clear(true);
                transaction.clearFocus();
                if (RzrqTransaction.getMessageView(transaction) != null) {
                    RzrqTransaction.setHintShown(transaction, true);
                    RzrqTransaction.getMessageView(transaction).setText((String) msg.obj);
                }
                break;
            }

            case 7: {
                // An object other than FundResponse skips the list update, but the search layout
                // is still adjusted.
                if (msg.obj instanceof FundResponse) {
                    RzrqTransaction.showFundList(transaction, (FundResponse) msg.obj);
                }
                LinearLayout searchLayout = (LinearLayout) transaction.findViewById(R.id.stock_search);
                // In mode 4 the search layout is left as it is; otherwise it is shown only while
                // the result adapter has at least one entry.
                if (RzrqTransaction.getMode(transaction) != 4) {
                    if (RzrqTransaction.getResultAdapter(transaction).getCount() > 0) {
                        searchLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchLayout.setVisibility(View.GONE);
                    }
                }
                break;
            }

            case 8: {
                // The reverse of case 6: unlocks input, clears with false and stores msg.obj as
                // the stock code.
                RzrqTransaction.setInputLocked(transaction, false);
                transaction.clear(false);
                RzrqTransaction.setStockCode(transaction, (String) msg.obj);
                break;
            }

            case 9:
                // Shows the pending message as a hint and then falls into case 10. The message
                // view must be non-null here, because unlike cases 3 and 6 there is no check.
                if (RzrqTransaction.getPendingMessage(transaction) != null) {
                    RzrqTransaction.setHintShown(transaction, true);
                    RzrqTransaction.getMessageView(transaction).setText(RzrqTransaction.getPendingMessage(transaction));
                }
                // falls through to the page layout update

            case 10: {
                // Buy mode sets page id 1992 and the buy titles. Sell mode sets 1994, hides the
                // right panel and relabels the limit view. If neither mode is set, the page is
                // left unchanged.
                if (RzrqTransaction.isBuyMode(transaction)) {
                    TextView view = (TextView) transaction.findViewById(R.id.use_promise_money);
                    // The left panel is looked up and stored on the transaction for later use; it
                    // is not changed here.
                    RzrqTransaction.setLeftLinear(transaction, (LinearLayout) transaction.findViewById(R.id.leftLinear));
                    RzrqTransaction.getCreditPanel(transaction).setVisibility(View.GONE);
                    view.setText("可用余额 ");
                    RzrqTransaction.setPageId(transaction, 1992);
                    RzrqTransaction.setTitleView(transaction, (TextView) transaction.findViewById(R.id.rzmr_page_title));
                    RzrqTransaction.getTitleView(transaction).setText(
                            transaction.getContext().getResources().getString(R.string.credit_bid));
                    RzrqTransaction.getGuaranteeView(transaction).setText("担保品查询");
                    RzrqTransaction.getGuaranteeView(transaction).setVisibility(View.VISIBLE);
                    RzrqTransaction.getSubtitleView(transaction).setText(
                            transaction.getContext().getResources().getString(R.string.credit_bid));
                } else if (RzrqTransaction.isSellMode(transaction)) {
                    RzrqTransaction.setPageId(transaction, 1994);

                    LinearLayout rightLinear2 = (LinearLayout) transaction
                        .findViewById(R.id.rightLinear);
                    // The right panel is hidden only in sell mode; buy mode changes the balance
                    // label instead.
                    rightLinear2.setVisibility(View.GONE);
                    RzrqTransaction.setLeftLinear(transaction, (LinearLayout) transaction.findViewById(R.id.leftLinear));
                    RzrqTransaction.getCreditPanel(transaction).setVisibility(View.GONE);
                    RzrqTransaction.setTitleView(transaction, (TextView) transaction.findViewById(R.id.rzmr_page_title));
                    RzrqTransaction.getTitleView(transaction).setText(
                            transaction.getContext().getResources().getString(R.string.credit_sell));
                    RzrqTransaction.getGuaranteeView(transaction).setText("担保品查询");
                    RzrqTransaction.getGuaranteeView(transaction).setVisibility(View.VISIBLE);
                    RzrqTransaction.getSubtitleView(transaction).setText(
                            transaction.getContext().getResources().getString(R.string.credit_sell));
                    RzrqTransaction.getLimitView(transaction).setText("跌停价");
                }

                break;
            }

            case 11: {
                // Hides the check box, so buildRequest in PriceQueryTask still reads its checked
                // state.
                RzrqTransaction.getCheckBox(transaction).setVisibility(View.GONE);
                break;
            }

            case 12: {
                // Unlike case 4, this refreshes the result already on screen with the new search
                // result.
                RzrqTransaction.refreshSearchResult(transaction, (SearchResult) msg.obj);
                break;
            }

            default:
                break;
        }
    }
}
