package com.evtanix.optimize;

import android.app.Dialog;
import android.widget.Button;

import com.evtanix.android.component.changcheng.FirstPageForCc;
import com.evtanix.plat.android.HongtaSecurity.R;

public class CcNotOpenDialogRunnable implements Runnable {
    final FirstPageForCc page;
    final String message;

    public CcNotOpenDialogRunnable(FirstPageForCc page, String message) {
        this.page = page;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createDialog(this.page.getContext(), "提示", this.message, "确定");
        Button okButton = (Button)dialog.findViewById(R.id.ok_btn);
        okButton.setOnClickListener(new CcNotOpenOkClickListener(this, dialog));
        dialog.show();
    }
}
