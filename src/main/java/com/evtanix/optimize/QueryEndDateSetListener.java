/*
 * Applies a date chosen in the end-date picker to an RzrqFinancingDebtQuery. The formatted text is
 * stored as the end date, toMillis supplies the stored millisecond value, and the end-date view
 * then shows the stored text. The picker's 0-based month reaches both helpers unchanged.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;

public class QueryEndDateSetListener
        implements DatePickerDialog.OnDateSetListener
{
    final RzrqFinancingDebtQuery query;

    public QueryEndDateSetListener(RzrqFinancingDebtQuery query)
    {
        this.query = query;
    }

    public void onDateSet(DatePicker picker, int year, int month, int day)
    {
        String date = RzrqFinancingDebtQuery.formatDate(this.query, year, month, day);
        RzrqFinancingDebtQuery.setEndDate(this.query, date);
        long millis = RzrqFinancingDebtQuery.toMillis(this.query, year, month, day);
        RzrqFinancingDebtQuery.setEndMillis(this.query, millis);
        RzrqFinancingDebtQuery.getEndDateView(this.query).setText(RzrqFinancingDebtQuery.getEndDate(this.query));
    }
}
