/*
 * Handler for a ZixunZhongxinSW view. Message 1 loads the view's URL into its WebView when the URL
 * is set, and message 2 passes a text payload to handleTextMessage.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.ZixunZhongxinSW;

public class ZixunZhongxinHandler
  extends Handler
{
    
    final ZixunZhongxinSW sw;
    
    private ZixunZhongxinHandler(ZixunZhongxinSW paramZixunZhongxinSW)
    {
        this.sw = paramZixunZhongxinSW;
    }
    
    // 供外部类创建实例
    public ZixunZhongxinHandler(ZixunZhongxinSW paramZixunZhongxinSW, ZixunDialogDismissListener paramListener)
    {
        // The listener argument is not stored.
        this(paramZixunZhongxinSW);
    }
    
    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {
            case 1:
                if (ZixunZhongxinSW.getUrl(this.sw) != null) {
                    ZixunZhongxinSW.getWebView(this.sw).loadUrl(ZixunZhongxinSW.getUrl(this.sw));
                }
                break;
            case 2:
                // obj must be a String, or the cast throws ClassCastException.
                ZixunZhongxinSW.handleTextMessage(this.sw, (String)paramMessage.obj);
        }
    }
}
