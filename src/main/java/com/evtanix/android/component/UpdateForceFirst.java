package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.DownloadFinishEvent;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UpdateForceFirstRefresher;

/** The forced update page shown at the first start (page_update_force_first): the other button leaves the app. */
public class UpdateForceFirst extends UpdateDialogBase {

    public UpdateForceFirst(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void refreshStatus() {
        post(new UpdateForceFirstRefresher(this));
    }

    @Override
    protected void onCancel() {
        RequestDispatcher.submitTask(new DownloadFinishEvent(1));
    }

    public static TextView getStatusView(UpdateForceFirst page) {
        return page.statusView;
    }

    public static String getStatusText(UpdateForceFirst page) {
        return page.statusText;
    }
}
