/*
 * Routes messages to the list query page by message code. The payload is passed on only when it
 * has the expected response type; other codes and mismatched payloads are dropped silently.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.jjphywListQueryPage;

public class QueryMessageHandler extends Handler
{
  final jjphywListQueryPage page;

  /**
   * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
   * built on a thread that has one.
   */
  public QueryMessageHandler(jjphywListQueryPage page)
  {
    this.page = page;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 7:
      if ((msg.obj instanceof FundResponse))
        jjphywListQueryPage.handleFundResponse(this.page, (FundResponse)msg.obj);
      break;
    case 8:
      if ((msg.obj instanceof MessageResponse))
        jjphywListQueryPage.handleMessageResponse(this.page, (MessageResponse)msg.obj);
      break;
    }
  }
}
