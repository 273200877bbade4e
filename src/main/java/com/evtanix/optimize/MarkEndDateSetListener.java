/*
 * Applies a date picked in the end-date dialog to the RzrqFinancingMark. It stores the formatted
 * text and the millisecond value, then shows the stored text in the end-date view. The month is
 * passed on exactly as the picker reports it, counted from 0.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.rzrq.RzrqFinancingMark;

public class MarkEndDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final RzrqFinancingMark mark;

  public MarkEndDateSetListener(RzrqFinancingMark mark)
  {
    this.mark = mark;
  }

  public void onDateSet(DatePicker picker, int year, int month, int day)
  {
    String date = RzrqFinancingMark.formatDate(this.mark, year, month, day);
    RzrqFinancingMark.setEndDate(this.mark, date);
    long millis = RzrqFinancingMark.toMillis(this.mark, year, month, day);
    RzrqFinancingMark.setEndMillis(this.mark, millis);
    RzrqFinancingMark.getEndDateView(this.mark).setText(RzrqFinancingMark.getEndDate(this.mark));
  }
}
