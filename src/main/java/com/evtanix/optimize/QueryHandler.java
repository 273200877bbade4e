/*
 * Dispatches messages for a query page. For HbjjWtQuery, what 1 calls query.request(), what 3
 * hands a FundResponse to the page, and what 4 shows the login_first toast. The public
 * two-argument RzrqFinancingDebtQuery constructor keeps only the page, and for that page the codes
 * map differently: 1 is the toast, 2 is funds and 3 is news.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hbjj.HbjjWtQuery;
import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QueryHandler extends Handler {
    final HbjjWtQuery query;
  final RzrqFinancingDebtQuery debtQuery;

    public QueryHandler(HbjjWtQuery query) {
        this.query = query;
        this.debtQuery = null;
    }

  private QueryHandler(RzrqFinancingDebtQuery query)
  {
    this.query = null;
    this.debtQuery = query;
  }

  public QueryHandler(RzrqFinancingDebtQuery query, QueryStartDateSetListener listener)
  {
    this(query);
  }

    @Override
    public void handleMessage(Message message) {
        // A handler built for an RzrqFinancingDebtQuery page reads its own codes.
        if (debtQuery != null) {
            handleDebtQueryMessage(debtQuery, message);
            return;
        }
        switch (message.what) {
            case 1:
                if (HbjjWtQuery.isRequesting(query)) {
                }
                query.request();
                break;
            case 3:
                // A what 3 whose obj is another type or null is dropped silently; each data code
                // in the debt branch has the same type guard.
                if (message.obj instanceof FundResponse) {
                    HbjjWtQuery.handleFundResponse(query, (FundResponse) message.obj);
                }
                break;
            case 4:
                String msg = query.getContext().getResources().getString(R.string.login_first);
                ToastMaker.makeText(query.getContext(), msg, 4000, 1).show();
                break;
        }
    }

  /**
   * Static, so it reaches the page only through its argument and never through this handler's
   * fields.
   */
  private static void handleDebtQueryMessage(RzrqFinancingDebtQuery query, Message message)
  {
    switch (message.what)
    {
    case 1:
      String text = query.getContext().getResources().getString(R.string.login_first);
      ToastMaker.makeText(query.getContext(), text, 4000, 1).show();
      break;
    case 2:
      if (message.obj instanceof FundResponse)
        RzrqFinancingDebtQuery.handleFunds(query, (FundResponse)message.obj);
      break;
    case 3:
      // On this path code 3 accepts only a MessageResponse, while on the HbjjWtQuery path code 3
      // carries a FundResponse.
      if (message.obj instanceof MessageResponse)
        RzrqFinancingDebtQuery.handleNews(query, (MessageResponse)message.obj);
      break;
    default:
      break;
    }
  }
}
