/*
 * Turns message codes into actions on an XNLcRg screen. These cover a login-required toast, the
 * saved-content callback and clearing with true or false. They also cover sending a request built
 * from the message object, refreshing the name, info and extra text views, and passing
 * CtrlDataReply replies to handleResponse. Codes not listed in the switch are ignored.
 */
package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.xinan.XNLcRg;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * 代理消息处理与数据
 */
public class XNLcRgHandler extends Handler {

    final XNLcRg owner;

    public XNLcRgHandler(XNLcRg owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 6:
                ToastMaker.makeText(owner.getContext(), owner.getContext().getResources().getString(R.string.login_first), 4000, 1).show();
                break;

            case 1:
                // Message 1 comes from ContentSaveTask once the file has been written and closed.
                XNLcRg.onContentSaved(owner);
                break;

            case 7:
                owner.clear(true);
                break;

            case 9:
                owner.clear(false);
                break;

            case 10:
                RequestPacket requestPacket = new RequestPacket(0, 3067);
                // message.obj goes unchecked into parameter 5 of request 3067, so any object,
                // including null, is forwarded.
                requestPacket.setParam(new RuntimeParam(5, message.obj));
                RequestDispatcher.submitTask(requestPacket);
                break;
                
            case 8:
                if (owner.nameView != null) {
                    // showingDefault is cleared only when nameView exists.
                    owner.showingDefault = false;
                    owner.nameView.setText(XNLcRg.getProduct(owner).name);
                }
                
                if (owner.infoView != null) {
                    // A null text leaves the view's current text in place, so a partial update
                    // keeps earlier values.
                    if (XNLcRg.getInfoText(owner) != null) {
                        owner.infoView.setText(XNLcRg.getInfoText(owner));
                    }
                }
                
                if (XNLcRg.getExtraView(owner) != null) {
                    if (XNLcRg.getExtraText(owner) != null) {
                        XNLcRg.getExtraView(owner).setText(XNLcRg.getExtraText(owner));
                    }
                }
                break;
                
            case 4:
                // instanceof also rejects null, so a message 4 without a reply is dropped.
                if(message.obj instanceof CtrlDataReply){
                    XNLcRg.handleResponse(owner, (CtrlDataReply)message.obj);
                }
                break;
                
            default:
                break;
        }
    }

}
