/*
 * Handles messages for the news detail screen. Message 0 changes the content text size to arg1,
 * message 100 shows a NewsDetail carried in obj, and message 101 shows a read-error toast.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.ZiXunDetailXINan;

/**
 * 消息处理
 */
public class ZiXunDetailHandler extends Handler {
	
	final ZiXunDetailXINan owner;

    public ZiXunDetailHandler(ZiXunDetailXINan owner) {
		this.owner = owner;
	}

	@Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // arg1 is the option index that DialogOptionListener puts on the message.
                ZiXunDetailXINan.getContentView(owner).changeTextSize(message.arg1);
                break;
			case 100:
				// obj must be a NewsDetail here, or the cast throws ClassCastException.
				NewsDetail detail = (NewsDetail) message.obj;
				ZiXunDetailXINan.getContentView(owner).loadContent(detail.getTitle(),
						StringUtil.format(detail.getSubtitle()), detail.getContent());
				break;
			case 101:
				ToastMaker.makeText(owner.getContext(), "信息读取错误", 4000, 4).show();
				break;
            default:
                break;
        }
    }

}
