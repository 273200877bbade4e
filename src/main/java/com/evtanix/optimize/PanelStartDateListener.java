/*
 * Applies a date picked in a date dialog as the panel's start date. It stores a display text and a
 * separate value form, then shows the text in the panel's start-date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class PanelStartDateListener
  implements DatePickerDialog.OnDateSetListener
{
  final KFSJJjjdtDJ panel;

  public PanelStartDateListener(KFSJJjjdtDJ panel)
  {
    this.panel = panel;
  }

  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // monthOfYear arrives zero-based from DatePicker and is passed to both formatters as is.
    KFSJJjjdtDJ.setStartDateText(this.panel, KFSJJjjdtDJ.formatDateText(this.panel, year, monthOfYear, dayOfMonth));
    KFSJJjjdtDJ.setStartDateValue(this.panel, KFSJJjjdtDJ.formatDateValue(this.panel, year, monthOfYear, dayOfMonth));
    KFSJJjjdtDJ.getStartDateView(this.panel).setText(KFSJJjjdtDJ.getStartDateText(this.panel));
  }
}
