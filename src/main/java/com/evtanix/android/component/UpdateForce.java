package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.DownloadFinishEvent;
import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UpdateForceRefresher;

/** The forced update page (page_update_force): this version can no longer be used, so the other button leaves the app. */
public class UpdateForce extends UpdateDialogBase {

    public UpdateForce(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void refreshStatus() {
        post(new UpdateForceRefresher(this));
    }

    @Override
    protected void onCancel() {
        RequestDispatcher.submitTask(new DownloadFinishEvent(1));
    }

    public static TextView getStatusView(UpdateForce page) {
        return page.statusView;
    }

    public static String getStatusText(UpdateForce page) {
        return page.statusText;
    }
}
