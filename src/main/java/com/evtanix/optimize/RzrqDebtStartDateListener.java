/*
 * Stores a picked start date for the debt query on the page in a display format and a request
 * format. It then writes the display form into the start-date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqDebtQueryPage;

public class RzrqDebtStartDateListener implements DatePickerDialog.OnDateSetListener
{
    final RzrqDebtQueryPage page;
    
    public RzrqDebtStartDateListener(RzrqDebtQueryPage page) {
        this.page = page;
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
        // DatePickerDialog hands monthOfYear zero-based, so March arrives as 2, and any offset is
        // left to the page's formatters.
        RzrqDebtQueryPage.setStartDisplayDate(page,RzrqDebtQueryPage.formatDisplayDate(page,year, monthOfYear, dayOfMonth));
        RzrqDebtQueryPage.setStartRequestDate(page,RzrqDebtQueryPage.formatRequestDate(page,year, monthOfYear, dayOfMonth));
        RzrqDebtQueryPage.getStartDateView(page).setText(RzrqDebtQueryPage.getStartDisplayDate(page));
    }
}
