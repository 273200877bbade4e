/*
 * Dialog button listener that closes the dialog whichever button is pressed; it calls no method on
 * the page.
 */
package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.lof.LOFListQueryPage;

public class LofListDismissListener implements DialogInterface.OnClickListener {
    private final LOFListQueryPage page;

    public LofListDismissListener(LOFListQueryPage page) {
        this.page = page;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
