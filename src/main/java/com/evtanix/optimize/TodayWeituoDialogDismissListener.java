package com.evtanix.optimize;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.TodayWeituo;
import com.evtanix.android.weituo.view.CheDanDialogView;

/** The cancel dialog closed: its view lets go of the listener and the page forgets it. */
public class TodayWeituoDialogDismissListener implements DialogInterface.OnDismissListener {

    final TodayWeituo owner;

    public TodayWeituoDialogDismissListener(TodayWeituo owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CheDanDialogView view = TodayWeituo.getCheDanDialog(owner);
        if (view != null) {
            view.addClickListener(null);
            TodayWeituo.setCheDanDialog(owner, null);
        }
    }
}
