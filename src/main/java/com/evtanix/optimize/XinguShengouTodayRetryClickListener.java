package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xgsgnew.XinguShengouToday;

/**
 * buttonIndex is fixed when built. For 0 the dialog is only dismissed. Any other value sends the
 * request first.
 */
public class XinguShengouTodayRetryClickListener implements DialogInterface.OnClickListener {
    final XinguShengouToday today;
    final int buttonIndex;

    public XinguShengouTodayRetryClickListener(XinguShengouToday today, int buttonIndex) {
        this.today = today;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (buttonIndex != 0) {
            RequestDispatcher.sendPacketFlags(XinguShengouToday.FRAME,
                    XinguShengouToday.PAGE, XinguShengouToday.getInstanceId(today), "",
                    true,
                    false);
        }
        // Dismisses in both cases, after any send.
        dialog.dismiss();
    }
}
