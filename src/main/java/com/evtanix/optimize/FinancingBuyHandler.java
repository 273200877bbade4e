/*
 * Handler that routes each msg.what to one step of the financing-buy screen: fund, price and error
 * replies, stock-code lookups, the login prompt, result display and server messages. Messages 3, 6
 * and 8 carry a stock code String in obj and end in requestStockInfo. They differ in the pending
 * flag, how much is cleared and whether the code field is filled. StockCodeSubmitListener is one
 * sender and posts what 3 with the typed code.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZxFinancingBuy;
import com.evtanix.plat.android.HongtaSecurity.R;

public class FinancingBuyHandler extends Handler {

    final RzrqZxFinancingBuy owner;

    public FinancingBuyHandler(RzrqZxFinancingBuy owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        MessageResponse news;

        switch (msg.what) {

            case 7:
                // Only a FundResponse is handled; any other object sent with what 7 is dropped.
                if (msg.obj instanceof FundResponse) {
                    RzrqZxFinancingBuy.handleFundResponse(owner, (FundResponse) msg.obj);
                }
                break;

            case 1:
                // These casts are unchecked, unlike case 7, so the sender must put the matching
                // type in obj.
                RzrqZxFinancingBuy.handlePriceResponse(owner, (CtrlDataReply) msg.obj);
                break;

            case 4:
                RzrqZxFinancingBuy.handleErrorResult(owner, (FinancingBuyResultHolder) msg.obj);
                break;

            case 6:
                // Case 6 marks a request as pending and clears everything. It drops focus both
                // before and after filling the code field, then requests the stock's details.
                RzrqZxFinancingBuy.setRequestPending(owner, true);
                owner.clear(true);
                owner.clearFocus();

                if (RzrqZxFinancingBuy.getStockCodeInput(owner) != null) {
                    RzrqZxFinancingBuy.getStockCodeInput(owner).setText((String) msg.obj);
                }

                owner.clearFocus();
                RzrqZxFinancingBuy.requestStockInfo(owner, (String) msg.obj);
                break;

            case 8:
                // Case 8 clears with false, leaves the code field untouched and only reloads
                // details for the code in obj.
                RzrqZxFinancingBuy.setRequestPending(owner, false);
                owner.clear(false);

                RzrqZxFinancingBuy.requestStockInfo(owner, (String) msg.obj);
                break;

            case 3:

                // Case 3 clears everything and writes the code into the field. Unlike case 6, it
                // leaves the pending flag and focus unchanged.
                owner.clear(true);
                if (RzrqZxFinancingBuy.getStockCodeInput(owner) != null) {
                    RzrqZxFinancingBuy.getStockCodeInput(owner).setText((String) msg.obj);
                }

                RzrqZxFinancingBuy.requestStockInfo(owner, (String) msg.obj);

                break;

            case 5:
                // The login-first notice stays up for 4000 milliseconds.
                ToastMaker.makeText(owner.getContext(),
                    owner.getContext().getResources().getString(R.string.login_first), 4000, ToastMaker.TYPE_INFO)
                    .show();
                break;

            case 9:
                RzrqZxFinancingBuy.showResult(owner, (FinancingBuyResultHolder) msg.obj);
                break;

            case 2:
                news = (MessageResponse) msg.obj;
                // The MessageResponse count picks the dialog. 3004 shows the url text with true,
                // TEXT_AGREEMENT goes to the owner's own handler and any other count shows the
                // text with false.
                switch (news.getCount()) {
                    case 3004:
                        owner.showMsgDialog(0, news.getUrl(), true);
                        break;
                    case RzrqZxFinancingBuy.TEXT_AGREEMENT:
                        RzrqZxFinancingBuy.handleMessageResponse(owner, news);
                        break;

                    default:
                        owner.showMsgDialog(0, news.getUrl(), false);
                        break;
                }
                break;
        }
    }
}
