/*
 * Handler for a ZhangShangSW view. Message 1 loads the view's URL into its WebView when the URL is
 * set, and message 2 passes a text payload to handleTextMessage.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.ZhangShangSW;

public class ZhangShangSWHandler extends Handler
{
    
    final ZhangShangSW sw;
    
    private ZhangShangSWHandler(ZhangShangSW paramZhangShangSW)
    {
        this.sw = paramZhangShangSW;
    }
    
    // 供外部类创建实例
    public ZhangShangSWHandler(ZhangShangSW paramZhangShangSW, ZhangShangSWDismissListener paramListener)
    {
        // The listener argument is not stored.
        this(paramZhangShangSW);
    }
    
    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
            case 1:
                if (ZhangShangSW.getUrl(this.sw) != null) {
                    ZhangShangSW.getWebView(this.sw).loadUrl(ZhangShangSW.getUrl(this.sw));
                }
                break;
            case 2:
                // obj must be a String, or the cast throws ClassCastException.
                ZhangShangSW.handleTextMessage(this.sw, (String)paramMessage.obj);
        }
    }
}
