package com.evtanix.optimize;

import android.content.DialogInterface;

/**
 * A dialog of a PageService closed.
 */
public class PageServiceDismissListener implements DialogInterface.OnDismissListener {

    private final PageService service;

    public PageServiceDismissListener(PageService service) {
        this.service = service;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        service.onDialogDismissed();
    }
}
