package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;
import com.evtanix.plat.android.HongtaSecurity.R;

public class QueryHandler extends Handler
{
  final RzrqFinancingDebtQuery query;

  private QueryHandler(RzrqFinancingDebtQuery query)
  {
    this.query = query;
  }

  /**
   * The listener argument is not used; this only delegates to the private constructor.
   */
  public QueryHandler(RzrqFinancingDebtQuery query, QueryStartDateSetListener listener)
  {
    this(query);
  }

  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
      String text = this.query.getContext().getResources().getString(R.string.login_first);
      ToastMaker.create(this.query.getContext(), text, 4000, 1).show();
      break;
    case 2:
      // The instanceof guard drops a message whose obj has the wrong type instead of throwing.
      if (message.obj instanceof FundResponse)
        RzrqFinancingDebtQuery.handleFunds(this.query, (FundResponse)message.obj);
      break;
    case 3:
      if (message.obj instanceof MessageResponse)
        RzrqFinancingDebtQuery.handleNews(this.query, (MessageResponse)message.obj);
      break;
    default:
      break;
    }
  }
}
