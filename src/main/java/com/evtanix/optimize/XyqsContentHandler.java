/*
 * Routes what=1 messages that carry a MessageResponse. Depending on the response count and the
 * component's load type, the getUrl string is loaded into the component's WebView, rendered as
 * HTML into the agreement text view, or shown in a dialog.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.evtanix.android.weituo.component.WeiTuoFxgpjyXYQS;

/**
 * XYQS内容消息Handler
 *
 * 处理what=1的消息，根据count类型展示内容
 */
public class XyqsContentHandler extends Handler {

    final WeiTuoFxgpjyXYQS xyqs;

    public XyqsContentHandler(WeiTuoFxgpjyXYQS xyqs) {
        this.xyqs = xyqs;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.obj instanceof MessageResponse) {
                    MessageResponse response = (MessageResponse) message.obj;
                    if (response != null) {
                        String content = response.getUrl();
                        if (content != null) {
                            // Only count 3101 is treated as page content; any other count sends
                            // the string and the count to showDialogFor.
                            if (response.getCount() == 3101) {
                                if (WeiTuoFxgpjyXYQS.getContentLoadType(xyqs) == 10000) {
                                    // Under load type 10000, the string goes to loadUrl when
                                    // checkUrlOf accepts it; otherwise it is loaded as inline
                                    // UTF-8 HTML with no base URL.
                                    if (WeiTuoFxgpjyXYQS.checkUrlOf(xyqs, content)) {
                                        WeiTuoFxgpjyXYQS.getWebView(xyqs).loadUrl(content);
                                    } else {
                                        WeiTuoFxgpjyXYQS.getWebView(xyqs).loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                                    }
                                } else {
                                    WeiTuoFxgpjyXYQS.getAgreementText(xyqs).setText(Html.fromHtml(content));
                                }
                            } else {
                                WeiTuoFxgpjyXYQS.showDialogFor(xyqs, content, response.getCount());
                            }
                        }
                    }
                }
                break;
        }
    }
}
