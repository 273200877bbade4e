/*
 * Date-picker callback that writes the chosen date, formatted by the page, into the page's
 * begin-date field.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQueryguangzhou;

public class GuangzhouDateSetListener implements DatePickerDialog.OnDateSetListener {
    final WeituoHistoryQueryguangzhou page;

    public GuangzhouDateSetListener(WeituoHistoryQueryguangzhou page) {
        this.page = page;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month,
                          int day) {
        // The month arrives zero-based, as DatePicker supplies it, and is passed on unchanged, so
        // any shift to 1–12 is left to formatDate.
        String dateStr = WeituoHistoryQueryguangzhou.formatDate(page, year, month, day);
        WeituoHistoryQueryguangzhou.getBeginDateEdit(page).setText(dateStr);
    }
}
