/*
 * Dispatches messages for a KfsjjJJDTWeb page by their what code. Code 1 loads the owner's stored
 * HTML into its WebView. Code 3 passes a String payload to the owner's handleHtml, and 2 shows the
 * login prompt toast. Other codes, and code 3 with a non-String obj, are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.kfsjjdt.KfsjjJJDTWeb;
import com.evtanix.plat.android.HongtaSecurity.R;

public class WebMessageHandler extends Handler {

    final KfsjjJJDTWeb owner;

    public WebMessageHandler(KfsjjJJDTWeb owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 加载html
                KfsjjJJDTWeb.getWebView(owner).loadDataWithBaseURL(null, KfsjjJJDTWeb.getHtml(owner), "text/html", "utf-8", null);
                break;
            case 3:
                if (msg.obj instanceof String) {
                    String html = (String) msg.obj;
                    KfsjjJJDTWeb.handleHtml(owner, html);
                }
                break;
            case 2:
                ToastMaker toast = ToastMaker.makeText(owner.getContext(),
                        owner.getContext().getResources().getString(R.string.login_first),
                        4000, 1);
                toast.show();
                break;
            default:
                break;
        }
    }

}
