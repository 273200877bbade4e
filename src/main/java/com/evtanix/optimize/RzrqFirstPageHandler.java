package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

/**
 * 第一页菜单的消息处理器
 * 
 * 
 */
public class RzrqFirstPageHandler extends Handler {

    /**
     * 外壳对象引用
     */
    final RzrqFirstPage firstPage;
    
    /**
     * 构造器
     */
    private RzrqFirstPageHandler(RzrqFirstPage tmp) {
        super();
        this.firstPage = tmp;

    }

    public RzrqFirstPageHandler(RzrqFirstPage tmp, DismissFirstPageClickListener listener) {
        this(tmp);
    }
    
    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

        case 1: {
            RzrqFirstPage.refreshBalance(firstPage);
        }
            break;

        case 3: {
            // A null obj is dropped; otherwise obj must be a CtrlDataReply or the cast throws.
            if (msg.obj != null)
                RzrqFirstPage.handlePriceResponse(firstPage, (CtrlDataReply) msg.obj);
        }
            break;

        case 2: {
            // Non-String objects, null included, are ignored rather than cast.
            if (msg.obj != null && msg.obj instanceof String) {
                firstPage.showRetMsgDialog(0, (String) msg.obj);
            }
        }
            break;

        default:
            break;
        }
    }
}
