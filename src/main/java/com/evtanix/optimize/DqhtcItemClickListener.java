/*
 * Click listener for a contract number cell that posts a pooled Message with what set to 3 and the
 * row's DqhtcItem to the handler of the adapter's WeituoMicroloanDqhtC view.
 */
package com.evtanix.optimize;

import android.os.Message;
import android.view.View;

import com.evtanix.android.weituo.component.microloan.WeituoMicroloanDqhtC;

class DqhtcItemClickListener implements View.OnClickListener {
    final DqhtcItemAdapter adapter;
    final DqhtcItem item;

    DqhtcItemClickListener(DqhtcItemAdapter adapter, DqhtcItem item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = item;
        WeituoMicroloanDqhtC.getHandler(adapter.view).sendMessage(message);
    }
}
