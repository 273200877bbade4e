package com.evtanix.optimize;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.lof.LOFJJFC;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Runs the replies of the LOF split page on the UI thread: table data, control data, "login
 * first" and clearing the inputs after a submission.
 */
public class JjfcHandler extends Handler {
    final LOFJJFC owner;

    public JjfcHandler(LOFJJFC owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case LOFJJFC.UPDATE_TABLE_DATA:
            if (msg.obj instanceof FundResponse) {
                LOFJJFC.handleTableData(owner, (FundResponse) msg.obj);
            }
            break;
        case LOFJJFC.UPDATE_CTRL_DATA:
            if (msg.obj instanceof CtrlDataReply) {
                LOFJJFC.handleCtrlData(owner, (CtrlDataReply) msg.obj);
            }
            break;
        case LOFJJFC.HANDLER_LOGIN_FIRST:
            ToastMaker.makeText(owner.getContext(),
                    owner.getResources().getString(R.string.login_first), 4000, 1).show();
            break;
        case LOFJJFC.CLEAR_DATA:
            owner.clearEdit();
            owner.request();
            break;
        default:
            break;
        }
    }
}
