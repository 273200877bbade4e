/*
 * Start-date counterpart of MarkEndDateSetListener. It formats the picked date and stores it as
 * the mark's start date, stores the millisecond value from toMillis, then copies the stored text
 * into the start-date view. The month arrives 0-based from the picker and is passed on unchanged.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class MarkStartDateSetListener
        implements DatePickerDialog.OnDateSetListener
{
    final RzrqFinancingMark mark;

    public MarkStartDateSetListener(RzrqFinancingMark mark)
    {
        this.mark = mark;
    }

    public void onDateSet(DatePicker picker, int year, int month, int day)
    {
        String date = RzrqFinancingMark.formatDate(this.mark, year, month, day);
        RzrqFinancingMark.setStartDate(this.mark, date);
        long millis = RzrqFinancingMark.toMillis(this.mark, year, month, day);
        RzrqFinancingMark.setStartMillis(this.mark, millis);
        RzrqFinancingMark.getStartDateView(this.mark).setText(RzrqFinancingMark.getStartDate(this.mark));
    }
}
