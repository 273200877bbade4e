/*
 * Handler that dispatches msg.what for the ghrqfy page. Codes 1, 3 and 6 show toasts from string
 * resources, and 4 calls _request on the page's action. Codes 2 and 8 pass a FundResponse from
 * msg.obj to the page's main-data and bear-data handlers. Unknown codes are dropped.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqGhrqfy;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 消息处理器
 */
public class GhrqfyHandler extends Handler {
    
    /**
     * 外壳对象引用
     */
    final RzrqGhrqfy ghrqfy;
    
    /**
     * 构造器
     */
    private GhrqfyHandler(RzrqGhrqfy tmp) {
        // Binds to the creating thread's Looper, so toasts and page updates run on that thread.
        super();
        this.ghrqfy = tmp;
    }

    public GhrqfyHandler(RzrqGhrqfy tmp, ShowGhrqfyMessageRunnable runnable) {
        this(tmp);
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        // Cases are listed out of numeric order, which has no effect on a switch.
        case 3: {
            // 显示Toast提示信息
            ToastMaker.makeText(ghrqfy.getContext(),
                    ghrqfy.getContext().getResources()
                            .getString(R.string.rzrq_bank_empty_tips),
                    4000, 3).show();
        }
            break;

        case 4: {
            // getActiAction must return a non-null object here, or this throws.
            RzrqGhrqfy.getActiAction(ghrqfy)._request();
        }
            break;

        case 2: {
            // msg.obj must be a FundResponse or null, or the cast throws ClassCastException.
            RzrqGhrqfy.handleMainPageData(
                    ghrqfy, (FundResponse) msg.obj);
        }
            break;

        case 8: {
            RzrqGhrqfy.handleBearData(ghrqfy,
                    (FundResponse) msg.obj);
        }
            break;

        case 1: {
            ToastMaker.makeText(ghrqfy.getContext(),
                    ghrqfy.getContext().getResources()
                            .getString(R.string.login_first),
                    4000, 1).show();
        }
            break;

        case 6: {
            ToastMaker.makeText(ghrqfy.getContext(),
                    ghrqfy.getContext().getResources()
                            .getString(R.string.please_wait_data_loading),
                    4000, 3).show();
        }
            break;

        default:
            break;
        }
    }
}
