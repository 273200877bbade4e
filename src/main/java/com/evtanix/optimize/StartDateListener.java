/*
 * Applies a date picked in a date dialog as the list query page's start date. It stores a display
 * text and a separate value form, then shows the text in the start-date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.jjphywListQueryPage;

public class StartDateListener
  implements DatePickerDialog.OnDateSetListener
{
  final jjphywListQueryPage page;

  public StartDateListener(jjphywListQueryPage page)
  {
    this.page = page;
  }

  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // DatePicker reports monthOfYear zero-based, and both formatters receive it unchanged.
    jjphywListQueryPage.setStartDateText(this.page, jjphywListQueryPage.formatDateText(this.page, year, monthOfYear, dayOfMonth));
    jjphywListQueryPage.setStartDateValue(this.page, jjphywListQueryPage.formatDateValue(this.page, year, monthOfYear, dayOfMonth));
    jjphywListQueryPage.getStartDateView(this.page).setText(jjphywListQueryPage.getStartDateText(this.page));
  }
}
