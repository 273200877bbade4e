/*
 * Handles the start-date picker for an RzrqFinancingDebtQuery. The picked year, 0-based month and
 * day are formatted into the stored start date and converted by toMillis into the stored start
 * milliseconds, and the start-date view then shows the stored text.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingDebtQuery;

public class QueryStartDateSetListener
        implements DatePickerDialog.OnDateSetListener
{
    final RzrqFinancingDebtQuery query;

    public QueryStartDateSetListener(RzrqFinancingDebtQuery query)
    {
        this.query = query;
    }

    public void onDateSet(DatePicker picker, int year, int month, int day)
    {
        String date = RzrqFinancingDebtQuery.formatDate(this.query, year, month, day);
        RzrqFinancingDebtQuery.setStartDate(this.query, date);
        long millis = RzrqFinancingDebtQuery.toMillis(this.query, year, month, day);
        RzrqFinancingDebtQuery.setStartMillis(this.query, millis);
        RzrqFinancingDebtQuery.getStartDateView(this.query).setText(RzrqFinancingDebtQuery.getStartDate(this.query));
    }
}
