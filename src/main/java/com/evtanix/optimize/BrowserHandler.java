/*
 * Main-thread message handler for a Browser. Codes 3 and 23 show notice dialogs, 8 is forwarded to
 * PageMessageManager with the current activity host, and 10001/10002 track page URLs. 10001 stores
 * a URL through Browser.accessSetImgPathFadeId, and 10002 pushes it to urlHistory only if it
 * matches. These are the same two codes that BrowserWebViewClient passes to countUrl at page start
 * and finish.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.Browser;
import com.evtanix.plat.android.HongtaSecurity.R;

public class BrowserHandler extends Handler {

    final Browser browser;

    public BrowserHandler(Browser b) {
        browser = b;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 3:
                    Context ctx = browser.getContext();
                    NoticeDialogUtils.showNoticeDialog(ctx, ctx.getResources().getString(R.string.revise_notice), ctx.getResources().getString(R.string.order_request_fail));
                    break;
                case 23:
                    Context ctx2 = browser.getContext();
                    NoticeDialogUtils.showNoticeDialog(ctx2, ctx2.getResources().getString(R.string.error), ctx2.getResources().getString(R.string.order_auth_error));
                    break;
                case 8:
                    FrameController pageHost = RequestDispatcher.getActivityHost();
                    // With no activity host the message is dropped.
                    if (pageHost != null) {
                        PageMessageManager.getInstance().handleMessage(msg, pageHost.getActivity());
                    }
                    break;
                case 10001:
                    Browser.accessSetImgPathFadeId(browser, (String) msg.obj);
                    break;
                case 10002:
                    String finishedUrlString = (String) msg.obj;
                    // A matching finished URL is pushed once and the stored value cleared; e.g.
                    // start "a" then finish "b" pushes nothing and leaves "a" stored.
                    if (TextUtils.equals(finishedUrlString, Browser.accessImgPathFadeId(browser)) && finishedUrlString != null
                            && browser.urlHistory != null) {
                        Browser.accessSetImgPathFadeId(browser, null);
                        browser.urlHistory.push(finishedUrlString);
                    }
                    break;
                default:
                    // Unknown codes fall through to the base Handler.
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
