/*
 * Loads one page of the XNJDZList over HTTP and appends the parsed NewsItems to the list's data.
 * The paging state (page, reset flag, last load count, load-more flag) lives in XNJDZList and is
 * updated here. A timeout timer is restarted at the start and cancelled after a successful parse.
 * UI work is posted to the list's handler: hide the empty view, then LoadCompleteRunnable on
 * success, or show the empty view on any exception.
 */
package com.evtanix.optimize;

import android.view.View;

import com.evtanix.android.component.xinan.XNJDZList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ListLoadTask implements Runnable {
  final XNJDZList list;

  private ListLoadTask(XNJDZList list) {
    this.list = list;
  }

  public ListLoadTask(XNJDZList list, ListMessageHandler handler) {
    this(list);
  }

  @Override
  public void run() {
    // Restarting the timer makes the timeout count from the start of this run.
    XNJDZList.cancelTimeoutTimer(list);
    XNJDZList.startTimeoutTimer(list);
    BasicNameValuePair param = null;
    try {
      // A pending reset returns to page 1 and clears the collected items, so this run loads from
      // scratch. The flag is then cleared.
      if (XNJDZList.needReset(list)) {
        XNJDZList.setPage(list, 1);
        XNJDZList.getDataList(list).clear();
        XNJDZList.setNeedReset(list, false);
      }
      XNJDZList.getHandler(list).post(new Runnable() {
        @Override
        public void run() {
          if (XNJDZList.getEmptyView(list).isShown()) XNJDZList.getEmptyView(list).setVisibility(View.GONE);
        }
      });
      // The page number is set in the request params before they are turned into name/value pairs.
      XNJDZList.getRequestParams(list).setPageNo(String.valueOf(XNJDZList.getPage(list)));
      ArrayList<BasicNameValuePair> params = XNJDZList.getRequestParams(list).toPairs();
      // The dictsale pair is added only when there is a current account.
      AccountHolder aholder = AccountManager.getInstance().getCurrentAccount();
      if (aholder != null) {
        param = new BasicNameValuePair("dictsale", aholder.getDictSale());
        params.add(param);
      }
      Logger.logDebug(XNJDZList.class.getSimpleName(), "requestURl=" + XNJDZList.getRequestUrl(list)
          + XNJDZList.getPage(list));
      String result = HttpRequestHelper.request(RequestConfig.jdzListUrl, params, 1);
      // The body is parsed twice: its result field holds the item list, and totalCount is read as
      // JSON. A missing field or malformed JSON throws, which ends in the catch block.
      String appinfo = JsonParser.parseToMap(result).get("result");
      JSONObject total = new JSONObject(result);
      list.totalcount = Integer.parseInt(total.getInt("totalCount") + "");

      List<NewsItem> items = NewsItem.parseList(appinfo);
      XNJDZList.setLastLoadCount(list, items.size());
      if (XNJDZList.getDataList(list) == null) {
        XNJDZList.setDataList(list, new ArrayList<NewsItem>());
      }
      // The page counter moves forward when totalcount is larger than the current page number.
      if (list.totalcount > XNJDZList.getPage(list)) {
        XNJDZList.nextPage(list);
      }
      if (items != null && items.size() > 0) {
        XNJDZList.setHasData(list, true);
        XNJDZList.getDataList(list).addAll(items);
      }
      // Load-more stops when this page returned fewer than 20 items, or when the list holds at
      // least totalcount items. Example: totalcount 45 with pages of 20, 20 and 5 gives 45 items,
      // and the last page of 5 also stops it.
      if (XNJDZList.getLastLoadCount(list) < 20 || XNJDZList.getDataList(list).size() >= list.totalcount) {
        XNJDZList.setCanLoadMore(list, false);
      }

      // After a successful parse the timer is cancelled, so it does not fire for a finished load.
      XNJDZList.cancelTimeoutTimer(list);

      // LoadCompleteRunnable reaches the list through this task, so it takes this instance.
      XNJDZList.getHandler(list).post(new LoadCompleteRunnable(this));
    } catch (Exception e) {
      e.printStackTrace();
      XNJDZList.getHandler(list).post(new Runnable() {
        @Override
        public void run() {
          XNJDZList.getEmptyView(list).setVisibility(View.VISIBLE);
        }
      });
    }
  }
}
