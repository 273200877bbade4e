/*
 * Date-picker callback for the start date. It stores the chosen date both as text and as a label
 * through DateUtil, and then shows the stored text in the start view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeiTuoTransferResultQS;

public class TransferResultQsStartDateListener implements DatePickerDialog.OnDateSetListener {
    final WeiTuoTransferResultQS view;

    public TransferResultQsStartDateListener(WeiTuoTransferResultQS newView) {
        view = newView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker reports month counting from 0 for January, and DateUtil receives it
        // unchanged.
        WeiTuoTransferResultQS.setStartDate(view, DateUtil.toDateText(year, month, day));
        WeiTuoTransferResultQS.setStartLabel(view, DateUtil.toDateLabel(year, month, day));
        // The start view shows the date text just stored, not the label.
        WeiTuoTransferResultQS.getStartView(view).setText(WeiTuoTransferResultQS.getStartDate(view));
    }
}
