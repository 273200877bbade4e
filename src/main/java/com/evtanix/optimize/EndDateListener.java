/*
 * Applies a date picked in a date dialog as the list query page's end date. It stores both a
 * display text and a separate value form, then shows the text in the end-date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.jjphywListQueryPage;

public class EndDateListener
  implements DatePickerDialog.OnDateSetListener
{
  final jjphywListQueryPage page;

  public EndDateListener(jjphywListQueryPage page)
  {
    this.page = page;
  }

  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // DatePicker reports monthOfYear zero-based (January is 0), and both formatters receive it
    // unchanged.
    jjphywListQueryPage.setEndDateText(this.page, jjphywListQueryPage.formatDateText(this.page, year, monthOfYear, dayOfMonth));
    jjphywListQueryPage.setEndDateValue(this.page, jjphywListQueryPage.formatDateValue(this.page, year, monthOfYear, dayOfMonth));
    jjphywListQueryPage.getEndDateView(this.page).setText(jjphywListQueryPage.getEndDateText(this.page));
  }
}
