/*
 * Stores a date picked in a DatePickerDialog on the repurchase buy page, as both a display string
 * and a value string, and shows the display string in the date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.bjhg.RePurChaseBuyPage;

public class RePurChaseDateListener implements DatePickerDialog.OnDateSetListener {
    final RePurChaseBuyPage page;

    public RePurChaseDateListener(RePurChaseBuyPage page) {
        this.page = page;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker reports monthOfYear counting from 0 for January, and it reaches both
        // formatters unchanged. The display string is stored first because the view's text is read
        // back from that stored value.
        RePurChaseBuyPage.setDisplayDate(page, RePurChaseBuyPage.formatDisplayDate(page, year, monthOfYear, dayOfMonth));
        RePurChaseBuyPage.setDateValue(page, RePurChaseBuyPage.formatDateValue(page, year, monthOfYear, dayOfMonth));
        RePurChaseBuyPage.getDateView(page).setText(RePurChaseBuyPage.getDisplayDate(page));

    }

}
