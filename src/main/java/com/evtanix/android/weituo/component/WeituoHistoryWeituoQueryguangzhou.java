package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.optimize.GuangzhouHistoryWeituoEndDateSetListener;
import com.evtanix.optimize.GuangzhouQueryMessageDialogTask;
import com.evtanix.optimize.GuangzhouQueryRefreshClickListener;
import com.evtanix.optimize.GuangzhouQueryRefreshHideKeyboardClickListener;
import com.evtanix.optimize.GuangzhouQueryStartDateSetListener;

/**
 * 历史委托 in the Guangzhou layout (page_weituo_histroy_weituo_queryguangzhou): the same query
 * as WeituoHistoryWeituoQuery; its query button also closes the soft keyboard, and messages
 * come in a plain alert.
 */
public class WeituoHistoryWeituoQueryguangzhou extends WeituoHistoryWeituoQuery {

    public WeituoHistoryWeituoQueryguangzhou(Context context) {
        super(context);
    }

    public WeituoHistoryWeituoQueryguangzhou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindQueryButtons() {
        queryButton.setOnClickListener(new GuangzhouQueryRefreshHideKeyboardClickListener(this));
        refreshButton.setOnClickListener(new GuangzhouQueryRefreshClickListener(this));
    }

    @Override
    protected DatePickerDialog.OnDateSetListener dateListener(boolean begin) {
        return begin ? new GuangzhouQueryStartDateSetListener(this) : new GuangzhouHistoryWeituoEndDateSetListener(this);
    }

    @Override
    protected void showMessage(String title, String message) {
        post(new GuangzhouQueryMessageDialogTask(this, title, message));
    }
}
