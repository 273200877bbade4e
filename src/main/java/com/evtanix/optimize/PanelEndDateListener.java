/*
 * Applies a date picked in a date dialog as the panel's end date. It stores a display text and a
 * separate value form, then shows the text in the panel's end-date view.
 */
package com.evtanix.optimize;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.kfsjjdt.KFSJJjjdtDJ;

public class PanelEndDateListener
  implements DatePickerDialog.OnDateSetListener
{
  final KFSJJjjdtDJ panel;

  public PanelEndDateListener(KFSJJjjdtDJ panel)
  {
    this.panel = panel;
  }

  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // monthOfYear arrives zero-based from DatePicker and is passed to both formatters as is.
    KFSJJjjdtDJ.setEndDateText(this.panel, KFSJJjjdtDJ.formatDateText(this.panel, year, monthOfYear, dayOfMonth));
    KFSJJjjdtDJ.setEndDateValue(this.panel, KFSJJjjdtDJ.formatDateValue(this.panel, year, monthOfYear, dayOfMonth));
    KFSJJjjdtDJ.getEndDateView(this.panel).setText(KFSJJjjdtDJ.getEndDateText(this.panel));
  }
}
