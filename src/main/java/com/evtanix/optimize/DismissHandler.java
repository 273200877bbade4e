package com.evtanix.optimize;

import android.content.DialogInterface;
import android.view.View;

import com.evtanix.android.component.v14.GuzhiFenShiMenuParse;

/**
 * When the bond price dialog closes, its price table stops taking replies (it is removed as a
 * page component).
 */
public class DismissHandler implements DialogInterface.OnDismissListener {

    private final View table;

    public DismissHandler(GuzhiFenShiMenuParse page, View table) {
        this.table = table;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (table instanceof ComponentLifecycle) {
            ((ComponentLifecycle) table).onRemove();
        }
    }
}
