/*
 * Handles a date picked for the start of a query range. The component formats the date into the
 * stored query start value and into display text, and the begin-date field then shows that text.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeiTuoPHAndZQ;

/**
 * 开始日期选择监听器
 *
 * 处理日期选择后的开始日期格式化和显示更新逻辑
 */
public class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WeiTuoPHAndZQ zq;

    public StartDateSetListener(WeiTuoPHAndZQ zq) {
        this.zq = zq;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker supplies the month zero-based, and it is passed on unchanged to both
        // formatters.
        WeiTuoPHAndZQ.setQueryStartDate(zq, WeiTuoPHAndZQ.formatStartDate(zq, year, month, dayOfMonth));
        WeiTuoPHAndZQ.setStartDateText(zq, WeiTuoPHAndZQ.formatEndDate(zq, year, month, dayOfMonth));
        WeiTuoPHAndZQ.getBeginDateInput(zq).setText(WeiTuoPHAndZQ.getStartDateText(zq));
    }
}
