/*
 * Date-picker callback for the end date. It stores the chosen date both as text and as a label
 * through DateUtil, and then shows the stored text in the end view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeiTuoTransferResultQS;

public class TransferResultQsEndDateListener implements DatePickerDialog.OnDateSetListener {
    final WeiTuoTransferResultQS view;

    public TransferResultQsEndDateListener(WeiTuoTransferResultQS newView) {
        view = newView;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month is passed on unchanged, as DatePicker reports it, counting from 0 for January.
        WeiTuoTransferResultQS.setEndDate(view, DateUtil.toDateText(year, month, day));
        WeiTuoTransferResultQS.setEndLabel(view, DateUtil.toDateLabel(year, month, day));
        // The end view shows the date text just stored, not the label.
        WeiTuoTransferResultQS.getEndView(view).setText(WeiTuoTransferResultQS.getEndDate(view));
    }
}
