package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.evtanix.android.component.GGPriceButtonBar;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * The answer to the order bar's credit-trading (融资融券) check: null when the user may trade on
 * credit (then the credit order page 2647 opens), else the server's message, shown in a dialog.
 */
public class RzrqResultListener implements ResultListener {

    final GGPriceButtonBar bar;

    public RzrqResultListener(GGPriceButtonBar bar) {
        this.bar = bar;
    }

    @Override
    public void onResult(final Response response) {
        bar.post(new Runnable() {
            public void run() {
                if (response == null) {
                    RequestDispatcher.submitTask(new RequestPacket(0, 2647));
                    return;
                }
                if (!(response instanceof MessageResponse)) {
                    return;
                }
                MessageResponse message = (MessageResponse) response;
                String title = message.getTitle();
                String content = message.getContent();
                final Dialog dialog = DialogFactory.createDialog(bar.getContext(),
                        title == null ? bar.getResources().getString(R.string.rzrq_check_title) : title,
                        content == null ? "" : content, bar.getResources().getString(R.string.button_ok));
                Button ok = (Button) dialog.findViewById(R.id.ok_btn);
                if (ok != null) {
                    ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                dialog.show();
            }
        });
    }
}
