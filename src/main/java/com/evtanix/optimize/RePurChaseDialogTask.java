/*
 * Runnable that shows a factory-built dialog with the given title and message and one fixed button
 * label. Its ok_btn view is wired to a listener that receives this task and the dialog.
 */
package com.evtanix.optimize;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.bjhg.RePurChaseAllPage;
import com.evtanix.plat.android.HongtaSecurity.R;

public class RePurChaseDialogTask implements Runnable {
    final RePurChaseAllPage page;
    final String title;
    final String message;

    public RePurChaseDialogTask(RePurChaseAllPage page, String title, String message) {
        this.page = page;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        final Dialog dialog = DialogFactory.createDialog(page.getContext(), this.title,
                this.message, "确定");
        // findViewById returns null if the factory's layout lacks ok_btn, so the next line needs
        // that id to be present.
        View ok = dialog.findViewById(R.id.ok_btn);
        ok.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

}
