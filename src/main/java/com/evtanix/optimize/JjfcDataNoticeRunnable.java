package com.evtanix.optimize;

import com.evtanix.android.weituo.component.lof.LOFJJFC;

/**
 * A data notice of the LOF split page (title kfsjj_text_data_title): shown in the page's notice
 * dialog, whose text the page kept from the reply.
 */
public class JjfcDataNoticeRunnable implements Runnable {
    final LOFJJFC owner;

    public JjfcDataNoticeRunnable(LOFJJFC owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showRetMsgDialog(null);
    }
}
