package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.optimize.RequestDispatcher;
import com.evtanix.optimize.UiEvent;
import com.evtanix.optimize.UpdateFriendlyRefresher;

/** The friendly update page (page_update_friendly): the other button puts the update off. */
public class UpdateFriendly extends UpdateDialogBase {

    public UpdateFriendly(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void refreshStatus() {
        post(new UpdateFriendlyRefresher(this));
    }

    @Override
    protected void onCancel() {
        RequestDispatcher.submitTask(new UiEvent(1));
    }

    public static TextView getStatusView(UpdateFriendly page) {
        return page.statusView;
    }

    public static String getStatusText(UpdateFriendly page) {
        return page.statusText;
    }
}
