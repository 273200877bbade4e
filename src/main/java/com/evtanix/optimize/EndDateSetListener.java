/*
 * Handles a date picked for the end of a query range. The component formats the date twice, once
 * into the stored query end value and once into display text, and the end-date field then shows
 * that text.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 结束日期选择监听器
 */
public class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WeiTuoPHAndZQ zq;

    public EndDateSetListener(WeiTuoPHAndZQ zq) {
        this.zq = zq;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        WeiTuoPHAndZQ.setQueryEndDate(zq, WeiTuoPHAndZQ.formatStartDate(zq, year, month, dayOfMonth));
        WeiTuoPHAndZQ.setEndDateText(zq, WeiTuoPHAndZQ.formatEndDate(zq, year, month, dayOfMonth));
        WeiTuoPHAndZQ.getEndDateInput(zq).setText(WeiTuoPHAndZQ.getEndDateText(zq));
    }
}
