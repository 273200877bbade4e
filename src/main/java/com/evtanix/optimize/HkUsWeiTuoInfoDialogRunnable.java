package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.weituo.component.hkustrade.HkUsWeiTuo;
import com.evtanix.plat.android.HongtaSecurity.R;

/**
 * Builds and shows an information dialog when run. The OK button dismisses the dialog and may
 * re-query.
 */
public class HkUsWeiTuoInfoDialogRunnable implements Runnable {
    final HkUsWeiTuo owner;
    final String title;
    final String message;

    public HkUsWeiTuoInfoDialogRunnable(HkUsWeiTuo owner, String name, String url) {
        this.owner = owner;
        title = name;
        message = url;
    }

    @Override
    public void run() {
        String positiveStr = owner.getResources().getString(
                R.string.button_ok);

        // A null title becomes an empty string. The message is passed as given.
        String titleStr = (title == null) ? "" : title;
        final Dialog informationDialog = DialogFactory.createDialog(
                owner.getContext(), titleStr, message, positiveStr);

        // The dialog's layout must contain ok_btn, or the next line fails.
        Button ok = (Button) informationDialog
                .findViewById(R.id.ok_btn);

        ok.setOnClickListener(new HkUsWeiTuoInfoOkClickListener(this,informationDialog));

        informationDialog.setOnDismissListener(new HkUsWeiTuoInfoDismissListener(this));
        informationDialog.show();
    }
    
}
